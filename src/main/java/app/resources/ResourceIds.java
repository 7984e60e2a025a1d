/*
 * Holds fixed tables of int ids in numbered arrays, plus int constants that name positions inside
 * some of those arrays. A caller picks an array and reads one slot with the matching INDEX
 * constant; for example, STYLEABLE_13[STYLEABLE_13_INDEX_2] yields 2130903685. The class has no
 * methods, and its only state is set once by static initializers when the JVM first initializes
 * the class. The INDEX fields are constant expressions, so the compiler copies their values into
 * any class that uses them, while the arrays are built and read at run time.
 */
package app.resources;

/** Attribute arrays of styled views, each followed by the indices of single attributes within it. */
public final class ResourceIds {
  /**
   * STYLEABLE_13_INDEX_0 to INDEX_2 cover all three slots of STYLEABLE_13 and select 2130903683,
   * 2130903684 and 2130903685. The compiler copies these values into callers, so renumbering one
   * has no effect on a caller until that caller is recompiled.
   */
  public static final int STYLEABLE_13_INDEX_0 = 0;

  public static final int STYLEABLE_13_INDEX_1 = 1;

  public static final int STYLEABLE_13_INDEX_2 = 2;

  /**
   * STYLEABLE_19 has twelve entries, and the constants here run 0 to 11 with no gap, so every slot
   * has a name. The value of each constant equals the number at the end of its name, and that is
   * the only link the code keeps between a constant and its array.
   */
  public static final int STYLEABLE_19_INDEX_0 = 0;

  public static final int STYLEABLE_19_INDEX_1 = 1;

  public static final int STYLEABLE_19_INDEX_2 = 2;

  public static final int STYLEABLE_19_INDEX_3 = 3;

  public static final int STYLEABLE_19_INDEX_4 = 4;

  public static final int STYLEABLE_19_INDEX_5 = 5;

  public static final int STYLEABLE_19_INDEX_6 = 6;

  public static final int STYLEABLE_19_INDEX_7 = 7;

  public static final int STYLEABLE_19_INDEX_8 = 8;

  public static final int STYLEABLE_19_INDEX_9 = 9;

  public static final int STYLEABLE_19_INDEX_10 = 10;

  public static final int STYLEABLE_19_INDEX_11 = 11;

  /**
   * The constants for STYLEABLE_23 run 0 to 17, but the array holds nineteen entries, so position
   * 18 (2130903925) has no name. INDEX_17 selects 2130903922. Inserting an entry ahead of any
   * named slot would move the value each later constant points at.
   */
  public static final int STYLEABLE_23_INDEX_0 = 0;

  public static final int STYLEABLE_23_INDEX_1 = 1;

  public static final int STYLEABLE_23_INDEX_2 = 2;

  public static final int STYLEABLE_23_INDEX_3 = 3;

  public static final int STYLEABLE_23_INDEX_4 = 4;

  public static final int STYLEABLE_23_INDEX_5 = 5;

  public static final int STYLEABLE_23_INDEX_6 = 6;

  public static final int STYLEABLE_23_INDEX_7 = 7;

  public static final int STYLEABLE_23_INDEX_8 = 8;

  public static final int STYLEABLE_23_INDEX_9 = 9;

  public static final int STYLEABLE_23_INDEX_10 = 10;

  public static final int STYLEABLE_23_INDEX_11 = 11;

  public static final int STYLEABLE_23_INDEX_12 = 12;

  public static final int STYLEABLE_23_INDEX_13 = 13;

  public static final int STYLEABLE_23_INDEX_14 = 14;

  public static final int STYLEABLE_23_INDEX_15 = 15;

  public static final int STYLEABLE_23_INDEX_16 = 16;

  public static final int STYLEABLE_23_INDEX_17 = 17;

  /**
   * STYLEABLE_26 holds forty-two entries, and names exist for positions 0 to 37 and 39 to 41.
   * Counting through the array: slots 0 to 6 hold the seven values that begin 1684, slot 37 is
   * 2130903922 and the unnamed slot 38 is 2130903925.
   */
  public static final int STYLEABLE_26_INDEX_0 = 0;

  public static final int STYLEABLE_26_INDEX_1 = 1;

  public static final int STYLEABLE_26_INDEX_2 = 2;

  public static final int STYLEABLE_26_INDEX_3 = 3;

  public static final int STYLEABLE_26_INDEX_4 = 4;

  public static final int STYLEABLE_26_INDEX_5 = 5;

  public static final int STYLEABLE_26_INDEX_6 = 6;

  public static final int STYLEABLE_26_INDEX_7 = 7;

  public static final int STYLEABLE_26_INDEX_8 = 8;

  public static final int STYLEABLE_26_INDEX_9 = 9;

  public static final int STYLEABLE_26_INDEX_10 = 10;

  public static final int STYLEABLE_26_INDEX_11 = 11;

  public static final int STYLEABLE_26_INDEX_12 = 12;

  public static final int STYLEABLE_26_INDEX_13 = 13;

  public static final int STYLEABLE_26_INDEX_14 = 14;

  public static final int STYLEABLE_26_INDEX_15 = 15;

  public static final int STYLEABLE_26_INDEX_16 = 16;

  public static final int STYLEABLE_26_INDEX_17 = 17;

  public static final int STYLEABLE_26_INDEX_18 = 18;

  public static final int STYLEABLE_26_INDEX_19 = 19;

  public static final int STYLEABLE_26_INDEX_20 = 20;

  public static final int STYLEABLE_26_INDEX_21 = 21;

  public static final int STYLEABLE_26_INDEX_22 = 22;

  public static final int STYLEABLE_26_INDEX_23 = 23;

  public static final int STYLEABLE_26_INDEX_24 = 24;

  public static final int STYLEABLE_26_INDEX_25 = 25;

  public static final int STYLEABLE_26_INDEX_26 = 26;

  public static final int STYLEABLE_26_INDEX_27 = 27;

  public static final int STYLEABLE_26_INDEX_28 = 28;

  public static final int STYLEABLE_26_INDEX_29 = 29;

  public static final int STYLEABLE_26_INDEX_30 = 30;

  public static final int STYLEABLE_26_INDEX_31 = 31;

  public static final int STYLEABLE_26_INDEX_32 = 32;

  public static final int STYLEABLE_26_INDEX_33 = 33;

  public static final int STYLEABLE_26_INDEX_34 = 34;

  public static final int STYLEABLE_26_INDEX_35 = 35;

  public static final int STYLEABLE_26_INDEX_36 = 36;

  public static final int STYLEABLE_26_INDEX_37 = 37;

  /**
   * The numbering jumps from 37 to 39 here. STYLEABLE_26_INDEX_39 selects 2130903932, and INDEX_41
   * selects the last entry, 2130904088.
   */
  public static final int STYLEABLE_26_INDEX_39 = 39;

  public static final int STYLEABLE_26_INDEX_40 = 40;

  public static final int STYLEABLE_26_INDEX_41 = 41;

  /**
   * Seven constants cover the seven entries of STYLEABLE_27, so INDEX_0 gives 2130903201 and
   * INDEX_6 gives 2130903939.
   */
  public static final int STYLEABLE_27_INDEX_0 = 0;

  public static final int STYLEABLE_27_INDEX_1 = 1;

  public static final int STYLEABLE_27_INDEX_2 = 2;

  public static final int STYLEABLE_27_INDEX_3 = 3;

  public static final int STYLEABLE_27_INDEX_4 = 4;

  public static final int STYLEABLE_27_INDEX_5 = 5;

  public static final int STYLEABLE_27_INDEX_6 = 6;

  /**
   * These constants cover the two-entry STYLEABLE_29, and the ones that follow cover the
   * three-entry STYLEABLE_30. In each group the largest index is one less than the array length,
   * so every read through them stays in bounds.
   */
  public static final int STYLEABLE_29_INDEX_0 = 0;

  public static final int STYLEABLE_29_INDEX_1 = 1;

  public static final int STYLEABLE_30_INDEX_0 = 0;

  public static final int STYLEABLE_30_INDEX_1 = 1;

  public static final int STYLEABLE_30_INDEX_2 = 2;

  /**
   * STYLEABLE_32_INDEX_1 selects 2130903622, the second of the two entries.
   */
  public static final int STYLEABLE_32_INDEX_0 = 0;

  public static final int STYLEABLE_32_INDEX_1 = 1;

  /**
   * STYLEABLE_45 and STYLEABLE_47 both start with 2130903130, so INDEX_0 in either group reads
   * that same value, even though the arrays differ in length (two entries against one).
   */
  public static final int STYLEABLE_45_INDEX_0 = 0;

  public static final int STYLEABLE_45_INDEX_1 = 1;

  public static final int STYLEABLE_47_INDEX_0 = 0;

  /**
   * STYLEABLE_48 holds 2130903597 at index 0 and 2130903691 at index 1.
   */
  public static final int STYLEABLE_48_INDEX_0 = 0;

  public static final int STYLEABLE_48_INDEX_1 = 1;

  /**
   * These constants index the three entries of STYLEABLE_51. Index 2 selects 2130903518, which
   * follows the two values that begin 1684.
   */
  public static final int STYLEABLE_51_INDEX_0 = 0;

  public static final int STYLEABLE_51_INDEX_1 = 1;

  public static final int STYLEABLE_51_INDEX_2 = 2;

  /**
   * STYLEABLE_68 has a single entry, so 0 is its only valid position. Any other index into it
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_68_INDEX_0 = 0;

  /**
   * STYLEABLE_69 holds twenty-one entries, and constants cover 0 to 16, 19 and 20. Index 9 selects
   * 2130903421. STYLEABLE_111 holds the same value at position 6, so each index constant belongs
   * to its own array and is never a key for the value.
   */
  public static final int STYLEABLE_69_INDEX_0 = 0;

  public static final int STYLEABLE_69_INDEX_1 = 1;

  public static final int STYLEABLE_69_INDEX_2 = 2;

  public static final int STYLEABLE_69_INDEX_3 = 3;

  public static final int STYLEABLE_69_INDEX_4 = 4;

  public static final int STYLEABLE_69_INDEX_5 = 5;

  public static final int STYLEABLE_69_INDEX_6 = 6;

  public static final int STYLEABLE_69_INDEX_7 = 7;

  public static final int STYLEABLE_69_INDEX_8 = 8;

  public static final int STYLEABLE_69_INDEX_9 = 9;

  public static final int STYLEABLE_69_INDEX_10 = 10;

  public static final int STYLEABLE_69_INDEX_11 = 11;

  public static final int STYLEABLE_69_INDEX_12 = 12;

  public static final int STYLEABLE_69_INDEX_13 = 13;

  public static final int STYLEABLE_69_INDEX_14 = 14;

  public static final int STYLEABLE_69_INDEX_15 = 15;

  public static final int STYLEABLE_69_INDEX_16 = 16;

  /**
   * Slots 17 and 18 of STYLEABLE_69 (2130903922 and 2130903925) have no name. INDEX_19 selects
   * 2130903974 and INDEX_20 selects 2130903975.
   */
  public static final int STYLEABLE_69_INDEX_19 = 19;

  public static final int STYLEABLE_69_INDEX_20 = 20;

  /**
   * Indices 0 to 2 of STYLEABLE_70 select 2130903200, 2130903919 and 2130903939.
   */
  public static final int STYLEABLE_70_INDEX_0 = 0;

  public static final int STYLEABLE_70_INDEX_1 = 1;

  public static final int STYLEABLE_70_INDEX_2 = 2;

  /**
   * The STYLEABLE_71 group starts at 1, so slot 0 (16843277) and slot 5 (2130903825) have no
   * constant. INDEX_1 selects 2130903374. INDEX_9 selects the last entry, 2130904191, which is the
   * largest value in the class and still below Integer.MAX_VALUE (2147483647).
   */
  public static final int STYLEABLE_71_INDEX_1 = 1;

  public static final int STYLEABLE_71_INDEX_2 = 2;

  public static final int STYLEABLE_71_INDEX_3 = 3;

  public static final int STYLEABLE_71_INDEX_4 = 4;

  /**
   * The numbering resumes at 6 after slot 5, and INDEX_6 selects 2130903889.
   */
  public static final int STYLEABLE_71_INDEX_6 = 6;

  public static final int STYLEABLE_71_INDEX_7 = 7;

  public static final int STYLEABLE_71_INDEX_8 = 8;

  public static final int STYLEABLE_71_INDEX_9 = 9;

  /**
   * Ten constants cover the ten entries of STYLEABLE_72. Indices 0 to 3 land on the four values
   * that begin 1684, and INDEX_9 lands on 2130903603.
   */
  public static final int STYLEABLE_72_INDEX_0 = 0;

  public static final int STYLEABLE_72_INDEX_1 = 1;

  public static final int STYLEABLE_72_INDEX_2 = 2;

  public static final int STYLEABLE_72_INDEX_3 = 3;

  public static final int STYLEABLE_72_INDEX_4 = 4;

  public static final int STYLEABLE_72_INDEX_5 = 5;

  public static final int STYLEABLE_72_INDEX_6 = 6;

  public static final int STYLEABLE_72_INDEX_7 = 7;

  public static final int STYLEABLE_72_INDEX_8 = 8;

  public static final int STYLEABLE_72_INDEX_9 = 9;

  /**
   * STYLEABLE_74 and STYLEABLE_76 hold the same two values in the same order, so their INDEX_0 and
   * INDEX_1 read equal values. They are still separate array objects, and writing to one leaves
   * the other unchanged.
   */
  public static final int STYLEABLE_74_INDEX_0 = 0;

  public static final int STYLEABLE_74_INDEX_1 = 1;

  public static final int STYLEABLE_76_INDEX_0 = 0;

  public static final int STYLEABLE_76_INDEX_1 = 1;

  /**
   * STYLEABLE_77 holds 2130903922 and then 2130903925, and INDEX_1 selects the second.
   */
  public static final int STYLEABLE_77_INDEX_0 = 0;

  public static final int STYLEABLE_77_INDEX_1 = 1;

  /**
   * STYLEABLE_78 and STYLEABLE_79 differ only in their first entry (16843958 against 16842804).
   * Index 0 therefore gives different values, while indices 1 and 2 give 16844159 and 2130903690
   * in both arrays.
   */
  public static final int STYLEABLE_78_INDEX_0 = 0;

  public static final int STYLEABLE_78_INDEX_1 = 1;

  public static final int STYLEABLE_78_INDEX_2 = 2;

  public static final int STYLEABLE_79_INDEX_0 = 0;

  public static final int STYLEABLE_79_INDEX_1 = 1;

  public static final int STYLEABLE_79_INDEX_2 = 2;

  /**
   * Index 2 of STYLEABLE_81 selects its last entry, 2130904114.
   */
  public static final int STYLEABLE_81_INDEX_0 = 0;

  public static final int STYLEABLE_81_INDEX_1 = 1;

  public static final int STYLEABLE_81_INDEX_2 = 2;

  /**
   * STYLEABLE_100 and STYLEABLE_105 each hold one entry, so only index 0 is in range for either.
   */
  public static final int STYLEABLE_100_INDEX_0 = 0;

  public static final int STYLEABLE_105_INDEX_0 = 0;

  /**
   * The constants name all ten entries of STYLEABLE_107. The values run from 2130903342 to
   * 2130903352 but skip 2130903347, so from index 5 onward each value is 2130903343 plus the
   * index; for example, INDEX_9 gives 2130903352.
   */
  public static final int STYLEABLE_107_INDEX_0 = 0;

  public static final int STYLEABLE_107_INDEX_1 = 1;

  public static final int STYLEABLE_107_INDEX_2 = 2;

  public static final int STYLEABLE_107_INDEX_3 = 3;

  public static final int STYLEABLE_107_INDEX_4 = 4;

  public static final int STYLEABLE_107_INDEX_5 = 5;

  public static final int STYLEABLE_107_INDEX_6 = 6;

  public static final int STYLEABLE_107_INDEX_7 = 7;

  public static final int STYLEABLE_107_INDEX_8 = 8;

  public static final int STYLEABLE_107_INDEX_9 = 9;

  /**
   * All eight entries of STYLEABLE_111 are named. INDEX_6 selects 2130903421, and INDEX_7 selects
   * the last entry, 2130903749.
   */
  public static final int STYLEABLE_111_INDEX_0 = 0;

  public static final int STYLEABLE_111_INDEX_1 = 1;

  public static final int STYLEABLE_111_INDEX_2 = 2;

  public static final int STYLEABLE_111_INDEX_3 = 3;

  public static final int STYLEABLE_111_INDEX_4 = 4;

  public static final int STYLEABLE_111_INDEX_5 = 5;

  public static final int STYLEABLE_111_INDEX_6 = 6;

  public static final int STYLEABLE_111_INDEX_7 = 7;

  /**
   * STYLEABLE_120 holds twenty-six entries, and constants 0 to 25 name every one. Indices 0 to 21
   * select 2130903995 plus the index. After that the array skips values, so INDEX_22 selects
   * 2130904018 and INDEX_25 selects 2130904022.
   */
  public static final int STYLEABLE_120_INDEX_0 = 0;

  public static final int STYLEABLE_120_INDEX_1 = 1;

  public static final int STYLEABLE_120_INDEX_2 = 2;

  public static final int STYLEABLE_120_INDEX_3 = 3;

  public static final int STYLEABLE_120_INDEX_4 = 4;

  public static final int STYLEABLE_120_INDEX_5 = 5;

  public static final int STYLEABLE_120_INDEX_6 = 6;

  public static final int STYLEABLE_120_INDEX_7 = 7;

  public static final int STYLEABLE_120_INDEX_8 = 8;

  public static final int STYLEABLE_120_INDEX_9 = 9;

  public static final int STYLEABLE_120_INDEX_10 = 10;

  public static final int STYLEABLE_120_INDEX_11 = 11;

  public static final int STYLEABLE_120_INDEX_12 = 12;

  public static final int STYLEABLE_120_INDEX_13 = 13;

  public static final int STYLEABLE_120_INDEX_14 = 14;

  public static final int STYLEABLE_120_INDEX_15 = 15;

  public static final int STYLEABLE_120_INDEX_16 = 16;

  public static final int STYLEABLE_120_INDEX_17 = 17;

  public static final int STYLEABLE_120_INDEX_18 = 18;

  public static final int STYLEABLE_120_INDEX_19 = 19;

  public static final int STYLEABLE_120_INDEX_20 = 20;

  public static final int STYLEABLE_120_INDEX_21 = 21;

  public static final int STYLEABLE_120_INDEX_22 = 22;

  public static final int STYLEABLE_120_INDEX_23 = 23;

  public static final int STYLEABLE_120_INDEX_24 = 24;

  public static final int STYLEABLE_120_INDEX_25 = 25;

  /**
   * STYLEABLE_121 holds sixteen entries, and names exist for 0 to 10, 12 and 14. Index 10 selects
   * 16843692, index 12 selects 2130903506 and index 14 selects 2130904028. Slots 11, 13 and 15
   * (16844165, 2130903515 and 2130904083) have no constant.
   */
  public static final int STYLEABLE_121_INDEX_0 = 0;

  public static final int STYLEABLE_121_INDEX_1 = 1;

  public static final int STYLEABLE_121_INDEX_2 = 2;

  public static final int STYLEABLE_121_INDEX_3 = 3;

  public static final int STYLEABLE_121_INDEX_4 = 4;

  public static final int STYLEABLE_121_INDEX_5 = 5;

  public static final int STYLEABLE_121_INDEX_6 = 6;

  public static final int STYLEABLE_121_INDEX_7 = 7;

  public static final int STYLEABLE_121_INDEX_8 = 8;

  public static final int STYLEABLE_121_INDEX_9 = 9;

  public static final int STYLEABLE_121_INDEX_10 = 10;

  public static final int STYLEABLE_121_INDEX_12 = 12;

  public static final int STYLEABLE_121_INDEX_14 = 14;

  /**
   * STYLEABLE_122 has one entry, 2130904078, at index 0.
   */
  public static final int STYLEABLE_122_INDEX_0 = 0;

  /**
   * STYLEABLE_123, with sixty-five entries, is the longest array that has index constants, and
   * they cover 0 to 54 and 57 to 64. Slots 0 to 4 hold the values that begin 1684, and slots 5 to
   * 15 run from 2130903151 to 2130903161, so INDEX_10 selects 2130903156.
   */
  public static final int STYLEABLE_123_INDEX_0 = 0;

  public static final int STYLEABLE_123_INDEX_1 = 1;

  public static final int STYLEABLE_123_INDEX_2 = 2;

  public static final int STYLEABLE_123_INDEX_3 = 3;

  public static final int STYLEABLE_123_INDEX_4 = 4;

  public static final int STYLEABLE_123_INDEX_5 = 5;

  public static final int STYLEABLE_123_INDEX_6 = 6;

  public static final int STYLEABLE_123_INDEX_7 = 7;

  public static final int STYLEABLE_123_INDEX_8 = 8;

  public static final int STYLEABLE_123_INDEX_9 = 9;

  public static final int STYLEABLE_123_INDEX_10 = 10;

  public static final int STYLEABLE_123_INDEX_11 = 11;

  public static final int STYLEABLE_123_INDEX_12 = 12;

  public static final int STYLEABLE_123_INDEX_13 = 13;

  public static final int STYLEABLE_123_INDEX_14 = 14;

  public static final int STYLEABLE_123_INDEX_15 = 15;

  public static final int STYLEABLE_123_INDEX_16 = 16;

  public static final int STYLEABLE_123_INDEX_17 = 17;

  public static final int STYLEABLE_123_INDEX_18 = 18;

  public static final int STYLEABLE_123_INDEX_19 = 19;

  public static final int STYLEABLE_123_INDEX_20 = 20;

  public static final int STYLEABLE_123_INDEX_21 = 21;

  public static final int STYLEABLE_123_INDEX_22 = 22;

  public static final int STYLEABLE_123_INDEX_23 = 23;

  public static final int STYLEABLE_123_INDEX_24 = 24;

  /**
   * Slot 25 of STYLEABLE_123 holds 2130903430, inside the run from 2130903427 to 2130903432 that
   * fills slots 22 to 27.
   */
  public static final int STYLEABLE_123_INDEX_25 = 25;

  public static final int STYLEABLE_123_INDEX_26 = 26;

  public static final int STYLEABLE_123_INDEX_27 = 27;

  public static final int STYLEABLE_123_INDEX_28 = 28;

  public static final int STYLEABLE_123_INDEX_29 = 29;

  public static final int STYLEABLE_123_INDEX_30 = 30;

  public static final int STYLEABLE_123_INDEX_31 = 31;

  public static final int STYLEABLE_123_INDEX_32 = 32;

  public static final int STYLEABLE_123_INDEX_33 = 33;

  public static final int STYLEABLE_123_INDEX_34 = 34;

  public static final int STYLEABLE_123_INDEX_35 = 35;

  public static final int STYLEABLE_123_INDEX_36 = 36;

  public static final int STYLEABLE_123_INDEX_37 = 37;

  public static final int STYLEABLE_123_INDEX_38 = 38;

  public static final int STYLEABLE_123_INDEX_39 = 39;

  public static final int STYLEABLE_123_INDEX_40 = 40;

  public static final int STYLEABLE_123_INDEX_41 = 41;

  public static final int STYLEABLE_123_INDEX_42 = 42;

  public static final int STYLEABLE_123_INDEX_43 = 43;

  public static final int STYLEABLE_123_INDEX_44 = 44;

  public static final int STYLEABLE_123_INDEX_45 = 45;

  public static final int STYLEABLE_123_INDEX_46 = 46;

  public static final int STYLEABLE_123_INDEX_47 = 47;

  public static final int STYLEABLE_123_INDEX_48 = 48;

  public static final int STYLEABLE_123_INDEX_49 = 49;

  public static final int STYLEABLE_123_INDEX_50 = 50;

  public static final int STYLEABLE_123_INDEX_51 = 51;

  public static final int STYLEABLE_123_INDEX_52 = 52;

  public static final int STYLEABLE_123_INDEX_53 = 53;

  /**
   * INDEX_54 selects 2130903877. The next two slots, 55 and 56, hold 2130903922 and 2130903925 and
   * have no constant.
   */
  public static final int STYLEABLE_123_INDEX_54 = 54;

  /**
   * The numbering resumes at 57, which selects 2130903960. The group ends at INDEX_64, the last
   * slot, which holds 2130903989.
   */
  public static final int STYLEABLE_123_INDEX_57 = 57;

  public static final int STYLEABLE_123_INDEX_58 = 58;

  public static final int STYLEABLE_123_INDEX_59 = 59;

  public static final int STYLEABLE_123_INDEX_60 = 60;

  public static final int STYLEABLE_123_INDEX_61 = 61;

  public static final int STYLEABLE_123_INDEX_62 = 62;

  public static final int STYLEABLE_123_INDEX_63 = 63;

  public static final int STYLEABLE_123_INDEX_64 = 64;

  /**
   * The three constants for STYLEABLE_124 select 16842804, 2130903433 and 2130903434.
   */
  public static final int STYLEABLE_124_INDEX_0 = 0;

  public static final int STYLEABLE_124_INDEX_1 = 1;

  public static final int STYLEABLE_124_INDEX_2 = 2;

  /**
   * The array fields run from STYLEABLE_1 to STYLEABLE_133 with no gaps, and only some have INDEX
   * constants above; for those, the largest index is always below the array length. Every entry is
   * a positive int literal below Integer.MAX_VALUE. Declaring the field final fixes only which
   * array it refers to. Its elements can still be assigned, and every reader sees such a write, so
   * callers must treat the contents as read-only.
   */
  public static final int[] STYLEABLE_1 = {2130903109, 2130903116, 2130903117, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903368, 2130903389, 2130903390, 2130903421, 2130903528, 2130903535, 2130903541, 2130903542, 2130903546, 2130903565, 2130903586, 2130903708, 2130903820, 2130903873, 2130903880, 2130903881, 2130903982, 2130903986, 2130904113, 2130904126};

  /**
   * STYLEABLE_2 and STYLEABLE_3 each hold one value. The value 16843071 in STYLEABLE_3 sits at
   * index 0 of STYLEABLE_25, at index 11 of STYLEABLE_35 and at index 3 of STYLEABLE_123, so the
   * same value can occupy different positions in different arrays.
   */
  public static final int[] STYLEABLE_2 = {16842931};

  public static final int[] STYLEABLE_3 = {16843071};

  /**
   * STYLEABLE_4 is empty, with length 0. Any index into it throws ArrayIndexOutOfBoundsException,
   * and a loop over it runs zero times.
   */
  public static final int[] STYLEABLE_4 = {};

  /**
   * STYLEABLE_5 begins with the same two values as STYLEABLE_1 and then differs at index 2
   * (2130903250 against 2130903117). A position that is valid for one array does not find the same
   * value in the other.
   */
  public static final int[] STYLEABLE_5 = {2130903109, 2130903116, 2130903250, 2130903528, 2130903986, 2130904126};

  public static final int[] STYLEABLE_6 = {2130903445, 2130903571};

  public static final int[] STYLEABLE_7 = {16842994, 2130903170, 2130903171, 2130903697, 2130903698, 2130903815, 2130903935, 2130903937};

  /**
   * STYLEABLE_8 and STYLEABLE_114 have identical contents, six values from 16843036 to 16843533,
   * held in two distinct arrays.
   */
  public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  public static final int[] STYLEABLE_9 = {16842960, 16843161};

  public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};

  public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130903421, 2130903446, 2130903687, 2130903688, 2130903972};

  public static final int[] STYLEABLE_12 = {2130903966, 2130903967, 2130903969, 2130903970};

  /**
   * The STYLEABLE_13 constants read this array. Its three entries are consecutive, so the value at
   * index i is 2130903683 plus i.
   */
  public static final int[] STYLEABLE_13 = {2130903683, 2130903684, 2130903685};

  public static final int[] STYLEABLE_14 = {16843033, 2130903956, 2130904111, 2130904112};

  public static final int[] STYLEABLE_15 = {16843074, 2130904107, 2130904108, 2130904109};

  public static final int[] STYLEABLE_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  public static final int[] STYLEABLE_17 = {16842804, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 2130903402, 2130903403, 2130903404, 2130903405, 2130903407, 2130903408, 2130903409, 2130903410, 2130903425, 2130903475, 2130903506, 2130903515, 2130903612, 2130903690, 2130904028, 2130904083};

  /**
   * STYLEABLE_18 has no index constants. Its values ascend, starting with 16842839 and 16842926
   * and ending at 2130904188.
   */
  public static final int[] STYLEABLE_18 = {16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903079, 2130903083, 2130903084, 2130903085, 2130903086, 2130903102, 2130903145, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903173, 2130903174, 2130903199, 2130903208, 2130903263, 2130903264, 2130903265, 2130903267, 2130903268, 2130903269, 2130903270, 2130903287, 2130903289, 2130903300, 2130903340, 2130903386, 2130903387, 2130903388, 2130903392, 2130903397, 2130903414, 2130903415, 2130903418, 2130903419, 2130903420, 2130903541, 2130903559, 2130903693, 2130903694, 2130903695, 2130903696, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903707, 2130903846, 2130903847, 2130903848, 2130903872, 2130903874, 2130903888, 2130903890, 2130903891, 2130903892, 2130903915, 2130903916, 2130903917, 2130903918, 2130903948, 2130903949, 2130903993, 2130904051, 2130904053, 2130904054, 2130904055, 2130904057, 2130904058, 2130904059, 2130904060, 2130904071, 2130904072, 2130904128, 2130904129, 2130904131, 2130904132, 2130904165, 2130904179, 2130904180, 2130904181, 2130904182, 2130904183, 2130904184, 2130904185, 2130904186, 2130904187, 2130904188};

  /**
   * The STYLEABLE_19 constants read this array. Index 6 selects 2130903543, and index 11 selects
   * the last value, 2130904164.
   */
  public static final int[] STYLEABLE_19 = {2130903110, 2130903120, 2130903121, 2130903123, 2130903124, 2130903125, 2130903543, 2130903544, 2130903751, 2130903827, 2130904163, 2130904164};

  public static final int[] STYLEABLE_20 = {16843065, 2130903533, 2130903566, 2130903763, 2130903928, 2130903930, 2130904140, 2130904143, 2130904145};

  public static final int[] STYLEABLE_21 = {2130903118, 2130903421, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903536, 2130903819, 2130903839, 2130903841, 2130903842};

  public static final int[] STYLEABLE_22 = {16843072, 2130903580};

  /**
   * The STYLEABLE_23 constants read this array. Three values that begin 1684 fill slots 0 to 2, so
   * the first value beginning 2130 is at INDEX_3 (2130903118).
   */
  public static final int[] STYLEABLE_23 = {16843039, 16843040, 16843840, 2130903118, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903138, 2130903139, 2130903140, 2130903521, 2130903839, 2130903841, 2130903842, 2130903845, 2130903922, 2130903925};

  public static final int[] STYLEABLE_24 = {2130903087};

  public static final int[] STYLEABLE_25 = {16843071, 16843072, 2130903177, 2130903178, 2130903179, 2130903181, 2130903182, 2130903183, 2130903331, 2130903332, 2130903334, 2130903335, 2130903337};

  /**
   * The STYLEABLE_26 constants read this array. Slots 0 to 6 hold the seven values that begin
   * 1684, and slot 7 holds 2130903202.
   */
  public static final int[] STYLEABLE_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903202, 2130903203, 2130903206, 2130903207, 2130903209, 2130903210, 2130903211, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903224, 2130903225, 2130903226, 2130903228, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903435, 2130903534, 2130903547, 2130903551, 2130903903, 2130903922, 2130903925, 2130903932, 2130904073, 2130904088};

  /**
   * The STYLEABLE_27 constants read this array, and INDEX_4 selects 2130903919.
   */
  public static final int[] STYLEABLE_27 = {2130903201, 2130903220, 2130903221, 2130903222, 2130903919, 2130903938, 2130903939};

  public static final int[] STYLEABLE_28 = {2130903567, 2130903569, 2130903570};

  public static final int[] STYLEABLE_29 = {2130903239, 2130903242};

  public static final int[] STYLEABLE_30 = {2130903240, 2130903739, 2130903920};

  public static final int[] STYLEABLE_31 = {2130903254, 2130903255, 2130903256, 2130903338, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903462, 2130903517, 2130903754, 2130903910, 2130903912, 2130903973, 2130904113, 2130904115, 2130904116, 2130904123, 2130904127};

  public static final int[] STYLEABLE_32 = {2130903621, 2130903622};

  public static final int[] STYLEABLE_33 = {16843173, 16843551, 16844359, 2130903088, 2130903608};

  public static final int[] STYLEABLE_34 = {16843015, 2130903168, 2130903175, 2130903176};

  /**
   * STYLEABLE_35, STYLEABLE_36 and STYLEABLE_38 are long arrays without index constants that share
   * long runs of values. Positions still differ between them: 2130903127 is at index 29 here but
   * at index 25 in STYLEABLE_36, because the two arrays open with different numbers of values that
   * begin 1684 (27 here, 25 there).
   */
  public static final int[] STYLEABLE_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903092, 2130903127, 2130903128, 2130903129, 2130903195, 2130903320, 2130903321, 2130903401, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903524, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903681, 2130903686, 2130903796, 2130903797, 2130903854, 2130903861, 2130903866, 2130903882, 2130903883, 2130903884, 2130904148, 2130904150, 2130904152, 2130904170};

  public static final int[] STYLEABLE_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903127, 2130903128, 2130903129, 2130903195, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903317, 2130903320, 2130903321, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903524, 2130903615, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903681, 2130903682, 2130903686};

  public static final int[] STYLEABLE_37 = {2130903323, 2130903865};

  public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903092, 2130903127, 2130903128, 2130903129, 2130903195, 2130903316, 2130903320, 2130903321, 2130903384, 2130903401, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903524, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903681, 2130903686, 2130903796, 2130903797, 2130903854, 2130903861, 2130903866, 2130903884, 2130904150, 2130904152};

  public static final int[] STYLEABLE_39 = {2130903607, 2130903971};

  public static final int[] STYLEABLE_40 = {16842931, 2130903618, 2130903619, 2130903620, 2130903669, 2130903679, 2130903680};

  public static final int[] STYLEABLE_41 = {2130903100, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903367, 2130903369, 2130903370, 2130903371, 2130903760};

  public static final int[] STYLEABLE_42 = {2130903098, 2130903099, 2130903126, 2130903262, 2130903406, 2130903520, 2130903947, 2130904095};

  public static final int[] STYLEABLE_43 = {2130903421};

  public static final int[] STYLEABLE_44 = {2130903253, 2130903421, 2130903456, 2130903534, 2130903932, 2130903936};

  public static final int[] STYLEABLE_45 = {2130903130, 2130903131};

  public static final int[] STYLEABLE_46 = {16842766, 2130903118, 2130903119, 2130903144, 2130903421, 2130903435, 2130903468, 2130903469, 2130903534, 2130903545, 2130903753, 2130903879, 2130903903, 2130903922, 2130903925, 2130903932, 2130904160};

  /**
   * STYLEABLE_47 holds only 2130903130, which is also the first entry of STYLEABLE_45, and
   * STYLEABLE_47_INDEX_0 reads it.
   */
  public static final int[] STYLEABLE_47 = {2130903130};

  public static final int[] STYLEABLE_48 = {2130903597, 2130903691};

  public static final int[] STYLEABLE_49 = {2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903513};

  public static final int[] STYLEABLE_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903505, 2130903514, 2130903515, 2130903516, 2130904157};

  public static final int[] STYLEABLE_51 = {16843017, 16843264, 2130903518};

  public static final int[] STYLEABLE_52 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

  public static final int[] STYLEABLE_53 = {16843173, 16844052};

  public static final int[] STYLEABLE_54 = {2130903090, 2130903141, 2130903162, 2130903339, 2130903359, 2130903560, 2130903561, 2130903562, 2130903563, 2130903837, 2130903905, 2130903906, 2130903907, 2130904172};

  public static final int[] STYLEABLE_55 = {2130903839, 2130903841, 2130903842, 2130903845};

  public static final int[] STYLEABLE_56 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903361, 2130903519, 2130903796, 2130903798, 2130904148, 2130904150, 2130904152};

  public static final int[] STYLEABLE_57 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903361, 2130903519, 2130903796, 2130903798, 2130904150, 2130904152, 2130904174, 2130904175, 2130904176, 2130904177, 2130904178};

  public static final int[] STYLEABLE_58 = {2130903361, 2130903401, 2130903519, 2130903605, 2130903798, 2130903854, 2130903856, 2130903857, 2130903858, 2130903859, 2130903940, 2130904150};

  public static final int[] STYLEABLE_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903361, 2130903519, 2130903796, 2130903798, 2130904150, 2130904152, 2130904173, 2130904174, 2130904175, 2130904176, 2130904177};

  public static final int[] STYLEABLE_60 = {2130903519, 2130903798, 2130903799, 2130903800, 2130903829, 2130903831, 2130903832, 2130904154, 2130904155, 2130904156, 2130904167, 2130904168, 2130904169};

  public static final int[] STYLEABLE_61 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903127, 2130903128, 2130903129, 2130903195, 2130903320, 2130903321, 2130903524, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903681, 2130903686, 2130903752, 2130903756, 2130903762, 2130903766};

  public static final int[] STYLEABLE_62 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903390, 2130903395, 2130903757, 2130903931};

  public static final int[] STYLEABLE_63 = {16842931, 16842996, 16842997, 16843137};

  public static final int[] STYLEABLE_64 = {2130903564, 2130903568};

  public static final int[] STYLEABLE_65 = {16843436, 16843437};

  public static final int[] STYLEABLE_66 = {2130903111, 2130903112, 2130903113, 2130903114};

  public static final int[] STYLEABLE_67 = {2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716};

  /**
   * The single entry of STYLEABLE_68, 16843296, also appears at index 2 of STYLEABLE_106.
   */
  public static final int[] STYLEABLE_68 = {16843296};

  public static final int[] STYLEABLE_69 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903118, 2130903119, 2130903347, 2130903421, 2130903546, 2130903548, 2130903549, 2130903550, 2130903552, 2130903553, 2130903903, 2130903922, 2130903925, 2130903974, 2130903975};

  public static final int[] STYLEABLE_70 = {2130903200, 2130903919, 2130903939};

  /**
   * Slot 0 here, 16843277, is the one value in STYLEABLE_71 that begins 1684. The constants for
   * this array start at 1 and never select it.
   */
  public static final int[] STYLEABLE_71 = {16843277, 2130903374, 2130903375, 2130903376, 2130903377, 2130903825, 2130903889, 2130904189, 2130904190, 2130904191};

  public static final int[] STYLEABLE_72 = {16843191, 16843192, 16843193, 16843194, 2130903578, 2130903590, 2130903591, 2130903598, 2130903599, 2130903603};

  public static final int[] STYLEABLE_73 = {16843237, 2130903180, 2130903202, 2130903204, 2130903205, 2130903206, 2130903903, 2130903922, 2130903925, 2130903968, 2130903974, 2130903975};

  public static final int[] STYLEABLE_74 = {2130903175, 2130904161};

  public static final int[] STYLEABLE_75 = {2130903391, 2130903393, 2130903394, 2130903396};

  /**
   * STYLEABLE_76 has the same contents as STYLEABLE_74 and is read through the STYLEABLE_76
   * constants.
   */
  public static final int[] STYLEABLE_76 = {2130903175, 2130904161};

  public static final int[] STYLEABLE_77 = {2130903922, 2130903925};

  public static final int[] STYLEABLE_78 = {16843958, 16844159, 2130903690};

  public static final int[] STYLEABLE_79 = {16842804, 16844159, 2130903690};

  public static final int[] STYLEABLE_80 = {2130903241, 2130903606};

  public static final int[] STYLEABLE_81 = {2130903819, 2130903983, 2130904114};

  public static final int[] STYLEABLE_82 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  public static final int[] STYLEABLE_83 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903089, 2130903324, 2130903552, 2130903553, 2130903828, 2130903929, 2130904134};

  public static final int[] STYLEABLE_84 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903878, 2130903976};

  public static final int[] STYLEABLE_85 = {2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772};

  public static final int[] STYLEABLE_86 = {2130903091, 2130903092, 2130903401, 2130903795, 2130903797, 2130903854, 2130903882, 2130903883, 2130903884, 2130904150};

  public static final int[] STYLEABLE_87 = {2130903830, 2130903833};

  public static final int[] STYLEABLE_88 = {2130903095, 2130903360, 2130903615, 2130903773, 2130903796, 2130903933};

  public static final int[] STYLEABLE_89 = {2130903378, 2130903616};

  public static final int[] STYLEABLE_90 = {2130904025, 2130904026, 2130904027};

  public static final int[] STYLEABLE_91 = {16843093, 16843097, 16843173, 2130903710, 2130903922};

  public static final int[] STYLEABLE_92 = {2130903118, 2130903421, 2130903576, 2130903577, 2130903582, 2130903583, 2130903587, 2130903588, 2130903589, 2130903601, 2130903602, 2130903603, 2130903611, 2130903758};

  public static final int[] STYLEABLE_93 = {2130903527, 2130903585, 2130903759};

  public static final int[] STYLEABLE_94 = {16842931, 16842964, 16842973, 16843039, 2130903147, 2130903393, 2130903394, 2130903412, 2130903421, 2130903527, 2130903577, 2130903579, 2130903581, 2130903582, 2130903583, 2130903584, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903600, 2130903603, 2130903604, 2130903758, 2130903922, 2130903925, 2130903977, 2130903978, 2130903979, 2130903980, 2130904135};

  public static final int[] STYLEABLE_95 = {2130903238, 2130904023};

  public static final int[] STYLEABLE_96 = {2130903101, 2130903398, 2130903399, 2130903400, 2130903689, 2130903748, 2130903755, 2130903801, 2130903823, 2130903835, 2130903904, 2130903951, 2130903952, 2130903953, 2130903954, 2130903955, 2130904136, 2130904137, 2130904138};

  public static final int[] STYLEABLE_97 = {16843126, 16843465, 2130903836};

  public static final int[] STYLEABLE_98 = {2130903965};

  public static final int[] STYLEABLE_99 = {16842972, 16843551, 2130903657, 2130903796, 2130904170};

  public static final int[] STYLEABLE_100 = {2130903739};

  public static final int[] STYLEABLE_101 = {2130903764, 2130904162};

  public static final int[] STYLEABLE_102 = {2130903838, 2130903844};

  public static final int[] STYLEABLE_103 = {16842948, 16842987, 16842993, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903617, 2130903902, 2130903946, 2130903957};

  public static final int[] STYLEABLE_104 = {2130903572};

  public static final int[] STYLEABLE_105 = {2130903137};

  public static final int[] STYLEABLE_106 = {16842970, 16843039, 16843296, 16843364, 2130903243, 2130903315, 2130903380, 2130903522, 2130903554, 2130903614, 2130903885, 2130903886, 2130903913, 2130903914, 2130903981, 2130903990, 2130904171};

  /**
   * The STYLEABLE_107 constants read this array. Slot 4 holds 2130903346, and slot 5 jumps to
   * 2130903348.
   */
  public static final int[] STYLEABLE_107 = {2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352};

  public static final int[] STYLEABLE_108 = {2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903922, 2130903925, 2130903974, 2130903975};

  public static final int[] STYLEABLE_109 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903525, 2130903526, 2130903609, 2130903610, 2130904096, 2130904097, 2130904098, 2130904099, 2130904100, 2130904104, 2130904105, 2130904106, 2130904110, 2130904140, 2130904141, 2130904142, 2130904144};

  public static final int[] STYLEABLE_110 = {2130903942, 2130903943, 2130903944};

  /**
   * The STYLEABLE_111 constants read this array. Its first entry, 16843039, is the only value here
   * that begins 1684.
   */
  public static final int[] STYLEABLE_111 = {16843039, 2130903077, 2130903093, 2130903115, 2130903118, 2130903119, 2130903421, 2130903749};

  public static final int[] STYLEABLE_112 = {16842930, 16843126, 16843131, 16843362, 2130903873};

  public static final int[] STYLEABLE_113 = {16842960, 2130903322};

  public static final int[] STYLEABLE_114 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  public static final int[] STYLEABLE_115 = {16843161};

  public static final int[] STYLEABLE_116 = {2130903381};

  public static final int[] STYLEABLE_117 = {16843044, 16843045, 16843074, 2130903934, 2130903950, 2130903991, 2130903992, 2130903994, 2130904101, 2130904102, 2130904103, 2130904139, 2130904146, 2130904147};

  /**
   * STYLEABLE_118 holds 2130904161, the same value found at index 1 of STYLEABLE_74 and
   * STYLEABLE_76.
   */
  public static final int[] STYLEABLE_118 = {2130904161};

  public static final int[] STYLEABLE_119 = {16842754, 16842994, 16843087};

  /**
   * The STYLEABLE_120 constants read this array. Its first twenty-two values are consecutive, and
   * then 2130904017 and 2130904019 are absent.
   */
  public static final int[] STYLEABLE_120 = {2130903995, 2130903996, 2130903997, 2130903998, 2130903999, 2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904005, 2130904006, 2130904007, 2130904008, 2130904009, 2130904010, 2130904011, 2130904012, 2130904013, 2130904014, 2130904015, 2130904016, 2130904018, 2130904020, 2130904021, 2130904022};

  /**
   * The STYLEABLE_121 constants read this array. Twelve values that begin 1684 fill slots 0 to 11,
   * and the four from 2130903506 onward fill slots 12 to 15.
   */
  public static final int[] STYLEABLE_121 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903506, 2130903515, 2130904028, 2130904083};

  public static final int[] STYLEABLE_122 = {2130904078};

  /**
   * The STYLEABLE_123 constants read this array. Its last three values, 2130903987 to 2130903989,
   * fill slots 62 to 64.
   */
  public static final int[] STYLEABLE_123 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903358, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903447, 2130903529, 2130903530, 2130903531, 2130903532, 2130903537, 2130903538, 2130903539, 2130903540, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903862, 2130903863, 2130903864, 2130903875, 2130903876, 2130903877, 2130903922, 2130903925, 2130903960, 2130903961, 2130903962, 2130903963, 2130903964, 2130903987, 2130903988, 2130903989};

  /**
   * The STYLEABLE_124 constants read this array. Its first value, 16842804, also opens
   * STYLEABLE_16, STYLEABLE_17, STYLEABLE_26 and STYLEABLE_79.
   */
  public static final int[] STYLEABLE_124 = {16842804, 2130903433, 2130903434};

  public static final int[] STYLEABLE_125 = {16842927, 16843072, 2130903169, 2130903251, 2130903252, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903708, 2130903709, 2130903750, 2130903758, 2130903817, 2130903818, 2130903873, 2130903982, 2130903984, 2130903985, 2130904113, 2130904117, 2130904118, 2130904119, 2130904120, 2130904121, 2130904122, 2130904124, 2130904125};

  public static final int[] STYLEABLE_126 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903118};

  public static final int[] STYLEABLE_127 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904148};

  public static final int[] STYLEABLE_128 = {16842960, 2130903108, 2130903318, 2130903319, 2130903416, 2130903616, 2130903793, 2130903854, 2130903958, 2130904149, 2130904151};

  public static final int[] STYLEABLE_129 = {2130903322, 2130903898, 2130903899, 2130903900, 2130903901};

  public static final int[] STYLEABLE_130 = {16842752, 16842970, 2130903840, 2130903843, 2130904093};

  public static final int[] STYLEABLE_131 = {16842964, 2130903118, 2130903119};

  public static final int[] STYLEABLE_132 = {16842948};

  /**
   * STYLEABLE_133, the last array, holds three values and has no index constants. Its index-0
   * value, 16842960, also sits at index 0 of STYLEABLE_9, STYLEABLE_113 and STYLEABLE_128, and at
   * index 1 of STYLEABLE_35.
   */
  public static final int[] STYLEABLE_133 = {16842960, 16842994, 16842995};
}
