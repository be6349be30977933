package com.renmelor.dbu.datatypes;

/**
 * The data type names of a field as DbuMetaData returns them, without a leading '*'.
 */
public class DbuDataTypeFactory {
    public static final String CHAR = "A";
    public static final String ZONED = "S";
    public static final String PACKED = "P";
    public static final String BINARY = "B";
    public static final String FLOAT = "F";
    public static final String DATE = "L";
    public static final String TIME = "T";
    public static final String TIMESTAMP = "Z";
}
