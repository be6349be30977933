/*
 * Named tree node that keeps a link to its parent and answers getSystem by asking that parent.
 */
package com.renmelor.dbu;

public class ChildObject
{
 private String name;
 private ParentObject parent;
 
 public ChildObject(){}
 
 public ChildObject(String name)
   {
    this.name = name;
   }
   
 public String getName()
   {
   	return name;
   }
 
 public void setParent(ParentObject parent)
   {
    this.parent = parent;
   }
   
 public ParentObject getParent()
   {
   	return parent;
   }
   
  /**
   * Delegates to the parent's getSystem, so the answer comes from further up the chain; a node
   * with no parent set throws NullPointerException here.
   */
  public ParentObject getSystem()
   {
   	return parent.getSystem();
   }
   
 public String toString()
 	{
 	 return this.getName();
 	}
}
