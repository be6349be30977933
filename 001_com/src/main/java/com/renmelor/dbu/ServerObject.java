/*
 * Server node whose children come from an object-list command run with *ALL, this server's name
 * and .RDB. Each result becomes an EditObject of type *RDB with no app.
 */
package com.renmelor.dbu;

import com.renmelor.dbu.commands.ListObjectsCommand;

import java.util.Vector;

public class ServerObject extends ParentObject
{
 
 public ServerObject(String name)
   {
   	super(name);
   }
   
 public ChildObject[] getChildren()
   {
	// Unlike the other nodes this never marks children as built, so hasChildren keeps reporting
	// true.
	clearChild();
	
	// getSystem must resolve to a SystemObject, or this cast throws ClassCastException.
	ListObjectsCommand lo = new ListObjectsCommand((SystemObject)getSystem());
    String parms[] = new String[3];
    parms[0] = "*ALL";
    parms[1] = getName();
    parms[2] = ".RDB";
    lo.run(parms); 
    Vector objs = lo.getVectorResult();
    
	for(int insNum = 0; insNum < objs.size(); insNum++)
    {
	 EditObject thisInstance = new EditObject(".RDB", objs.get(insNum).toString(), getName(), "*RDB");
     thisInstance.setParent(this);
     thisInstance.setApp(null);
     children.add(thisInstance);
    } 
    
    return(ChildObject[])children.toArray((new ChildObject[children.size()]));
   }
   
   public void clearChild()
   {
    children.clear();
   }
}
