/*
 * Tree node that owns a list of child nodes and keeps each child's parent link in step as children
 * are added or removed.
 */
package com.renmelor.dbu;

import java.util.ArrayList;

public class ParentObject extends ChildObject
{
 protected ArrayList children;
 private boolean builtChildren;
 
 public ParentObject(){}
 
 public ParentObject(String name)
   {
    super(name);
    children = new ArrayList();
   }
   
 public void addChild(ChildObject child)
   {
    children.add(child);
    child.setParent(this);
   }   
   
 public void removeChild(ChildObject child)
   {
    children.remove(child);
    child.setParent(null);
   }
    
 public boolean hasChildren()
   {
   	// Reports true until children have been built, then the actual list size decides.
   	if(!builtChildren)
   	  return true;
   	else
   	  return children.size() > 0;
   }
 
 public void setBuiltChildren(boolean builtChildren)
   {
   	this.builtChildren = builtChildren;
   }
 
 public boolean getBuiltChildren()
   {
   	return builtChildren;
   }
}
