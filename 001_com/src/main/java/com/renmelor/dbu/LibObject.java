/*
 * Library node whose children are a fixed set of eight object-type categories, each labelled for
 * display and tagged with a type code such as *FILEP. getChildren rebuilds that set on every call
 * and links each category back to this library as its parent. getTypeByName searches the same
 * list, so it only finds a category once getChildren has filled it.
 */
package com.renmelor.dbu;

import org.apache.log4j.Logger;

public class LibObject extends ParentObject
{ 
 private static Logger log = Logger.getLogger( LibObject.class );    
 
 public LibObject(String name)
   {
   	super(name.trim());
   }
 
 public ChildObject[] getChildren()
   {
    // Marks children as built, so hasChildren then goes by list size, and clears the list so
    // repeated calls rebuild it rather than appending duplicates.
    setBuiltChildren(true);
    children.clear();
	
	TypeObject thisInstance = new TypeObject("Physicals");
	thisInstance.setParent(this);
    thisInstance.setThisType("*FILEP");
	children.add(thisInstance);
	
	thisInstance = new TypeObject("Logicals");
	thisInstance.setParent(this);
    thisInstance.setThisType("*FILEL");
	children.add(thisInstance);
	
	thisInstance = new TypeObject("DDM");
	thisInstance.setParent(this);
    thisInstance.setThisType("*FILED");
	children.add(thisInstance);
	
	thisInstance = new TypeObject("Data Areas");
   	thisInstance.setParent(this);
	thisInstance.setThisType("*DTAARA");
	children.add(thisInstance);   
    
    thisInstance = new TypeObject("Data Queues");
	thisInstance.setParent(this);
	thisInstance.setThisType("*DTAQ");
	children.add(thisInstance);    
   
    thisInstance = new TypeObject("Journals");
	thisInstance.setParent(this);
    thisInstance.setThisType("*JRN");
	children.add(thisInstance);
    	   	
	thisInstance = new TypeObject("User Spaces");
	thisInstance.setParent(this);
    thisInstance.setThisType("*USRSPC");
	children.add(thisInstance);
    
	thisInstance = new TypeObject("Applications");
	thisInstance.setParent(this);
    thisInstance.setThisType("*DBUAPP");
	children.add(thisInstance);
	
    // Each TypeObject must be a ParentObject, or storing it into this array throws
    // ArrayStoreException.
    return (ParentObject[])children.toArray((new ParentObject[children.size()]));
   }

 public TypeObject getTypeByName(String typeName)
  {
   TypeObject typeObject = null;
   for(int index = 0; index < children.size(); index++)
     {
   	  typeObject = (TypeObject)children.get(index);
   	  // Matches the display label, such as Logicals, not the type code such as *FILEL; every child
   	  // is cast to TypeObject first.
   	  if(typeObject.getName().equals(typeName))
   	    {
   	  	 return typeObject;
   	    }
     }
    log.debug("Error finding type " + typeName);
    return null;
  }
}
