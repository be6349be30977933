package com.renmelor.dbu;

/**
 * A node for one object type of a library, e.g. "Physicals" of type *FILEP.
 */
public class TypeObject extends ParentObject
{
 private String thisType;

 public TypeObject(String name)
   {
    super(name);
   }

 public void setThisType(String thisType)
   {
    this.thisType = thisType;
   }

 public String getThisType()
   {
    return thisType;
   }
}
