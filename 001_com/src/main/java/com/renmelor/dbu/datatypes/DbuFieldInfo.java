/*
 * Parses one fixed-position field record into typed values and exposes them read-only, apart from
 * the select string. The parsing constructor trims the name and alias but keeps the text and
 * headings with their blanks. The no-argument constructor leaves type "A" and all sizes at 0.
 */
package com.renmelor.dbu.datatypes;

/**
 * One field of a file format, parsed from a field record of the session's user space:
 * name 10, type 1, size 5, digits 2, decimals 2, location 5, key sequence 2, text 50,
 * three column headings of 20, alias 30, flags 4 (protect, dup, upper case, variable length),
 * date format 4 and date separator 1.
 */
public class DbuFieldInfo implements Cloneable {
    /**
     * Width of each field record; RetrieveFieldsCommand cuts the user space into slices of this
     * size, and the constructor reads only the first 176 characters.
     */
    public static final int RECORD_SIZE = 193;

    private String fieldName = "";
    private String type = "A";
    private int size;
    private int digits;
    private int decimals;
    private int location;
    private int keySequence;
    private String text = "";
    private String columnHeading1 = "";
    private String columnHeading2 = "";
    private String columnHeading3 = "";
    private String alias = "";
    private boolean protect;
    private boolean dup;
    private boolean uCase;
    private boolean variableLength;
    private String dateFormat = "";
    private String dateSeparator = "";
    private String select = "";
    private boolean tempField;

    public DbuFieldInfo() {}

    /**
     * A record shorter than 176 characters throws StringIndexOutOfBoundsException. A blank or
     * non-digit numeric slot throws NumberFormatException, because trim leaves an empty or
     * non-numeric string for parseInt.
     */
    public DbuFieldInfo(String record) {
        fieldName = record.substring(0, 10).trim();
        type = record.substring(10, 11);
        // Example: characters 11 to 15 holding "00010" give size 10.
        size = Integer.parseInt(record.substring(11, 16).trim());
        digits = Integer.parseInt(record.substring(16, 18).trim());
        decimals = Integer.parseInt(record.substring(18, 20).trim());
        // Location is 1-based: readRecords reads each field at 10 + location - 1 in each data
        // record.
        location = Integer.parseInt(record.substring(20, 25).trim());
        keySequence = Integer.parseInt(record.substring(25, 27).trim());
        text = record.substring(27, 77);
        columnHeading1 = record.substring(77, 97);
        columnHeading2 = record.substring(97, 117);
        columnHeading3 = record.substring(117, 137);
        alias = record.substring(137, 167).trim();
        // Each flag is true only for an uppercase 'Y'; any other character gives false.
        protect = record.charAt(167) == 'Y';
        dup = record.charAt(168) == 'Y';
        uCase = record.charAt(169) == 'Y';
        variableLength = record.charAt(170) == 'Y';
        dateFormat = record.substring(171, 175);
        dateSeparator = record.substring(175, 176);
    }

    public String getFieldName() { return fieldName; }
    public String getType() { return type; }
    public int getSize() { return size; }
    public int getDigits() { return digits; }
    public int getDecimals() { return decimals; }
    public int getLocation() { return location; }
    public int getKeySequence() { return keySequence; }
    public String getText() { return text; }
    public String getColumnHeading1() { return columnHeading1; }
    public String getColumnHeading2() { return columnHeading2; }
    public String getColumnHeading3() { return columnHeading3; }
    public String getAlias() { return alias; }
    public boolean isProtect() { return protect; }
    public boolean isDup() { return dup; }
    public boolean isUCase() { return uCase; }
    public boolean isVariableLength() { return variableLength; }
    public String getDateFormat() { return dateFormat; }
    public String getDateSeparator() { return dateSeparator; }
    public String getSelect() { return select; }
    public void setSelect(String select) { this.select = select; }
    public boolean isTempField() { return tempField; }

    /** The length of the field as it is edited: digits for numbers, else the size. */
    public int getEditLength() {
        // Only type "A" uses size; any other type, such as packed with 7 digits and 2 decimals,
        // gives its digits, here 7.
        return type.equals("A") ? size : digits;
    }
}
