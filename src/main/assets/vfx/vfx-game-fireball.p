{ "region": "game/vfx-fireball", "duration": 0.5, "continuous": true, "size": 0.6 }
