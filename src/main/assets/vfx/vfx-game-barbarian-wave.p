{ "region": "game/vfx-barbarian-wave", "duration": 0.5, "continuous": false, "size": 2 }
