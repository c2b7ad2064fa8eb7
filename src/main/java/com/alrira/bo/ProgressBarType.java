package com.alrira.bo;

/**
 * Each size constant is a scale relative to SMALL at 1. For example, LARGE is 1.5 times SMALL.
 * Nothing links the enum to the constants, so a new enum value needs its own constant.
 */
public class ProgressBarType {
    public enum ProgressBar_Type{
        SMALL,MEDIUM,LARGE
    }
    public static final float SMALL_SIZE = 1f;
    public static final float MEDIUM_SIZE = 1.2f;
    public static final float LARGE_SIZE = 1.5f;
}
