{ "region": "game/vfx-heal", "duration": 1, "continuous": false, "size": 1.2 }
