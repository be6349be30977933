/*
 * Node whose children are the servers listed for the owning system: getChildren runs a server-list
 * command and wraps each result row as a ServerObject parented here.
 */
package com.renmelor.dbu;

import com.renmelor.dbu.commands.ListServersCommand;

import java.util.Vector;

public class RdbObject extends ParentObject
{
 
 public RdbObject(String name)
   {
   	super(name);
   }
   
 public ChildObject[] getChildren()
   {
    setBuiltChildren(true);	
    children.clear();
    
    ListServersCommand ls = new ListServersCommand((SystemObject)getSystem());
    String parms[] = new String[1];
    ls.run(parms); 
    Vector objs = ls.getVectorResult();
    
    for(int insNum = 0; insNum < objs.size(); insNum++)
        {
         // Each result row is itself a Vector; only its first value becomes the server name.
         Vector v = (Vector)objs.get(insNum);      
         ServerObject thisInstance = new ServerObject(v.get(0).toString());
         thisInstance.setParent(this);
         children.add(thisInstance);
        }
    
    return (ParentObject[])children.toArray((new ParentObject[children.size()]));
   }
 
}
