/*
 * Gives by-position access to a Vector of DbuFieldInfo entries. Each getter casts the element at
 * index i, so every element must be a DbuFieldInfo and i must be within the Vector's size.
 */
package com.renmelor.dbu.datatypes;

import java.util.Vector;

/**
 * The fields of an edit object, by index.
 */
public class DbuMetaData {
    private Vector data;

    public DbuMetaData(Vector data) {
        this.data = data;
    }

    public Vector getData() {
        return data;
    }

    private DbuFieldInfo field(int i) {
        return (DbuFieldInfo) data.get(i);
    }

    public String getText(int i) { return field(i).getText(); }
    public String getFieldName(int i) { return field(i).getFieldName(); }
    public String getType(int i) { return field(i).getType(); }
    public int getLength(int i) { return field(i).getSize(); }
    public int getDecimals(int i) { return field(i).getDecimals(); }
    /**
     * Concatenating with an empty string turns the numeric edit length into its decimal text.
     */
    public String getEditLength(int i) { return "" + field(i).getEditLength(); }
}
