/*
 * Blocks dashboard and admin actions unless the session holds a user, redirecting others to the
 * root page or login action.
 */
package com.renmelor.filters

class LoginFilters {

    def filters = {
		 
		dashboardLoginCheck(controller: 'dashboard', action:'*'){
			before = {
				
				if(!session.user){
				  redirect(uri: '/')
				  // Returning false halts the request so the action never runs.
				  return false
				}
			}
		}
        // Check for AUthentication for all the Admin COntrolle
        adminLoginCheck(controller:"admin",action:"*"){
            before = {
			
                if(!session.user){
                    redirect(controller:"login",action:"login")
                    return false
                }
            }
        }
    }
}
