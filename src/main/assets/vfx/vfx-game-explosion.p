{ "region": "game/vfx-explosion", "duration": 0.6, "continuous": false, "size": 3 }
