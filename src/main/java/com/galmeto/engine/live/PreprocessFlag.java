/*
 * Type codes for preview preprocessing; setBeautyPara and setPreprocess receive them to select
 * which adjustment or sticker a value targets.
 */
package com.galmeto.engine.live;

public class PreprocessFlag
{
   public static final int BEAUTY = 1;
   public static final int STICK  = 2;
   public static final int STICKARRAY = 3;
   public static final int GESTURE = 4;
   public static final int COMMON = 5;
   public static final int FILTER = 6;
   public static final int BLUR = 7;
   public static final int COLOR = 8;
   public static final int THINNING = 9;
   public static final int ENLARGING = 10;
   public static final int RUDDY = 13;
}
