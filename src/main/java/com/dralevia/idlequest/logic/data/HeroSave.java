package com.dralevia.idlequest.logic.data;

import lombok.Data;

/**
 * A hero's saved progress: level (0 means not owned), summoned cards and equipment.
 */
@Data
public class HeroSave {
    private int level;
    private int cards;
    private HeroEquipData equipData;
}
