package com.sellaren.stepinside.sdk.internal.obfuscated;

/** Helpers for level arrays that store each level in hundredths as a short. */
public final class LevelArrays {
   public static final LevelArrays INSTANCE = new LevelArrays();

   private LevelArrays() {
   }

   /**
    * Divides the stored hundredths by 100, so a raw -4568 reads back as -45.68. An index below
    * zero, or at or past the length, throws ArrayIndexOutOfBoundsException, and the message for a
    * too-large index gives the largest valid index.
    */
   public static final double getLevel(short[] rawArray, int atIndex) {
      Preconditions.checkNotNull(rawArray, "rawArray");
      if(atIndex < 0) {
         throw new ArrayIndexOutOfBoundsException("invalid index " + atIndex);
      } else if(atIndex >= size(rawArray)) {
         throw new ArrayIndexOutOfBoundsException("invalid index " + atIndex + ", max index is " + (size(rawArray) - 1));
      } else {
         return (double)rawArray[atIndex] / 100.0D;
      }
   }

   public static final int size(short[] rawArray) {
      Preconditions.checkNotNull(rawArray, "rawArray");
      return rawArray.length;
   }

   public static final void setLevel(short[] rawArray, int atIndex, double level) {
      Preconditions.checkNotNull(rawArray, "rawArray");
      if(atIndex < 0) {
         throw new ArrayIndexOutOfBoundsException("invalid index " + atIndex);
      } else if(atIndex >= size(rawArray)) {
         throw new ArrayIndexOutOfBoundsException("invalid index " + atIndex + ", max index is " + (size(rawArray) - 1));
      } else {
         // Rounds to the nearest hundredth and then narrows to short. -45.678 stores -4568, and
         // 0.29 gives 28.999… and stores 29. Levels outside the short range wrap.
         short value = (short)Math.round(level * 100);
         rawArray[atIndex] = value;
      }
   }

   /**
    * Fresh slots hold 0, which getLevel reads as level 0.0; a negative n throws
    * NegativeArraySizeException.
    */
   public static final short[] newLevels(int n) {
      return new short[n];
   }

   public static final double[] toDoubles(short[] rawArray) {
      Preconditions.checkNotNull(rawArray, "rawArray");
      int count = size(rawArray);
      double[] levels = new double[count];

      for(int i = 0; i < count; ++i) {
         levels[i] = getLevel(rawArray, i);
      }

      return levels;
   }

   public static final int lastIndex(short[] rawArray) {
      Preconditions.checkNotNull(rawArray, "rawArray");
      return MathUtils.lastIndex(rawArray);
   }

   /**
    * Reads the slot at MathUtils.lastIndex, and any index it returns outside the array makes
    * getLevel throw.
    */
   public static final double getLastLevel(short[] rawArray) {
      Preconditions.checkNotNull(rawArray, "rawArray");
      return getLevel(rawArray, lastIndex(rawArray));
   }
}
