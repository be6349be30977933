/*
 * Routes Ajax requests to the controller and action named in params, first making sure the session
 * user and the session's edit object are ready. index either initializes the user or refreshes the
 * session through sessionService. It returns an "[{error}]"-prefixed message when the connection
 * is lost, the edit object is missing or failed to build, or the file is empty; otherwise it
 * forwards the request. getBuildDataError turns a build error into user text, or retries once by
 * closing the edit object, setting the 'reload' session flag and forwarding back to index.
 */
package com.renmelor.controllers

import com.renmelor.dbu.EditObject
import com.renmelor.dbu.SessionUser

/**
 * Marshall requests from Ajax calls for particular controllers.
 */
class AjaxRequestController {

    def sessionService
    def messageService
    def systemService

    /**
     * The synchronized modifier lets only one thread at a time run index on a given controller
     * instance.
     */
    synchronized def index() {
        // Keys have the form 'controller=>action'. Requests matching one of them skip
        // initSessionEditObject and all edit object checks, and go straight to the forward at the
        // end.
        Vector skipInitEoActions = new Vector()
        skipInitEoActions.add('dbu=>forceCloseFileAsync')
        skipInitEoActions.add('dbu=>forceClearSystemSessionAsync')
        skipInitEoActions.add('dbu=>shutdownAsync')
        skipInitEoActions.add('dbu=>renderSystemFormDialogAsync')
        skipInitEoActions.add('dbu=>createSystemEntryAsync')
        skipInitEoActions.add('dbu=>updateSystemEntryAsync')

        // reset discards any buffered output and headers before the no-cache and wildcard
        // cross-origin headers are set.
        response.reset()
        response.setHeader('Cache-Control', 'no-cache')
        response.setHeader('Access-Control-Allow-Origin', '*')

        // A first system or a new system entry only needs initUser, so these requests skip the
        // connection and edit object checks and are forwarded directly.
        if (params.firstUserSystem || params.targetAction == 'createSystemEntryAsync') {
            sessionService.initUser()
        } else {
            sessionService.refreshSession()
            SessionUser sessionUser = session.getAttribute('sessionUser')
            // The connection counts as lost only when userSystemFound is unset and the user has no
            // system objects. sessionService's message is used first, with a generated message as
            // fallback.
            if (!session.getAttribute('userSystemFound') &&
                sessionUser.getSystemObjectList().size() == 0) {
                String message = sessionService.getMessage()
                if (message.trim() == '') {
                    // A missing eoPath becomes '' so the trim below works, and the message then
                    // names eoSystem instead.
                    String path = session.getAttribute('eoPath') ? session.getAttribute('eoPath') : ''
                    message = '[{error}]Connection to ' +
                        (path.trim() != '' ? path : session.getAttribute('eoSystem')) +
                        ' has been lost. Please close this tab and try again.'
                }
                // Clearing the processing flag here, as on the other error exits, releases the
                // user for the next file.
                sessionUser.setProcessingFile(false)
                render message
                return null
            }

            // For example, targetController 'dbu' with targetAction 'shutdownAsync' builds
            // 'dbu=>shutdownAsync', which is in the list, so this block is skipped.
            if (skipInitEoActions.indexOf(params.targetController + '=>' + params.targetAction) < 0) {
                sessionService.initSessionEditObject()
                if (sessionService.getMessage().trim().length() > 0) {
                    render sessionService.getMessage()
                    return null
                }

                EditObject editObject = session.getAttribute('editObject')
                try {
                    // The edit object checks run only when the user has at least one system
                    // object; with none, control falls through to the forward.
                    if (sessionUser.getSystemObjectList().size() > 0) {
                        if (editObject == null) {
                            render '[{error}]Error retrieving ' +
                                    session.getAttribute('eoPath') +
                                    '. Please try again.'
                            sessionUser.setProcessingFile(false)
                            return null
                        } else if (editObject.isError()) {
                            // An empty answer means the request was forwarded to reload the file.
                            String buildDataError = getBuildDataError(editObject.getBuildErrorMessage())
                            // In Groovy an empty string is false, so the '' returned after a
                            // reload forward renders nothing.
                            if (buildDataError) render buildDataError
                            sessionUser.setProcessingFile(false)
                            return null
                        } else if (editObject.getCurrentData().isEmpty()) {
                            // With eoLibrary 'LIB' and eoFile 'F', member '*FIRST' gives 'LIB /
                            // F', while member 'M1' gives 'LIB / F / M1.mbr'.
                            String path = (session.getAttribute('eoLibrary') + ' / ' +
                                session.getAttribute('eoFile') +
                                (session.getAttribute('eoMember').trim() == '*FIRST' ? '' : ' / ' + session.getAttribute('eoMember') + '.mbr'))
                            String message = 'No data found in ' + path
                            // When isRvkAdd is true the empty file can't be filled, so an error
                            // naming the HTML-encoded user is shown; otherwise the edit object is
                            // switched to '*ADD' mode and the client is redirected to the add
                            // form.
                            if (editObject.isRvkAdd()) {
                                log.debug('File is empty, user is not authorized to ADD records')
                                render '[{error}]<p>' + message +
                                        '. User "' +
                                        params.userName?.encodeAsHTML() +
                                        '" is not authorized to ADD records.</p>'
                            } else {
                                log.debug('File is empty. Redirecting to setAddModeAsync ' + params.eoContext)
                                editObject.setCfgMode('*ADD')
                                redirect(controller: 'editObjectView',
                                    action: 'setAddModeAsync',
                                    params: [eoContext: params.eoContext,
                                             userName: params.userName,
                                             statusMessage: message + '. You may add a record or select another file.'])
                            }
                            sessionUser.setProcessingFile(false)
                            return null
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the checks is logged with the request params and
                    // reported with a generic retry message.
                    log.error 'Error executing ajax request: ' +
                            e.getMessage() + ' ' +
                            e.getLocalizedMessage()
                    log.error 'Params: ' + params
                    sessionUser.setProcessingFile(false)
                    render '[{error}]The request could not be completed, please try again.'
                    return null
                }
            }
        }

        try {
            // A missing targetAction defaults to the target controller's index action.
            String targetAction = params.targetAction ? params.targetAction : 'index'
            forward(controller: params.targetController, action: targetAction)
        } catch (Exception e) {
            log.error 'AjaxRequestController exception: ' +
                    e.getMessage() + ', ' +
                    e.getLocalizedMessage()
            render '[{error}]The request could not be completed, please try again.'
        }
    }

    /**
     * Handle and parse errors of the EO (edit object) buildData method.
     *
     * @param errorMessage The error message for the failed buildData method.
     * @return String to show for custom error messages to user.
     */
    def getBuildDataError(String errorMessage) {
        SessionUser sessionUser = session.getAttribute('sessionUser')
        EditObject editObject = session.getAttribute('editObject')
        String eoPath
        String eoContext
        // When the argument is null or empty, the message is taken from the request params.
        errorMessage = errorMessage ?: params.errorMessage
        eoPath = session.getAttribute('eoPath')
        eoContext = session.getAttribute('eoContext')
        boolean userHasEoInList = sessionUser.hasEoInList(eoContext)

        log.debug 'buildData Error: ' + errorMessage
        // Unlike the other branches, an already-open file does not shut down systemService. A
        // retry is only tried when the user's list holds the current eoContext.
        if (errorMessage.contains('File is already open')) {
            // Attempt to reload file [if not already done]
            log.error 'File is already open. ' + eoPath
            if (userHasEoInList) {
                // The 'reload' flag allows one automatic retry: the first failure sets it and
                // forwards to index, and a second failure finds it, removes it and reports a
                // critical error.
                if (!session.getAttribute('reload')) {
                    log.debug 'Attempting to reload file: ' + eoPath
                    systemService.fullCloseRemoveEditObject(editObject)
                    session.setAttribute('reload', true)
                    forward action: 'index'
                    return ''
                } else {
                    session.removeAttribute('reload')
                    errorMessage = messageService.getCriticalError()
                }
            } else {
                errorMessage = messageService.getCriticalError()
            }
        } else {
            // Every error other than an already-open file shuts down systemService before the
            // message is classified.
            systemService.shutdown()
            // Look for specific conditions that caused an error
            if (errorMessage.contains('not found')) {
                log.error 'Requested file ' + eoPath + ' not found.'
                errorMessage = '<p>' + errorMessage + '</p>'
            } else if (errorMessage == 'Multiple Formats') {
                log.error 'File has multiple formats. ' + eoPath
                errorMessage = messageService.getMultipleFormatsError()
            } else if (errorMessage.matches('(.*)no members(.*)')) {
                log.error 'File has no members. ' + eoPath
                errorMessage = '<p>File ' + eoPath +
                    ' has no members. Please try another file.</p>'
            } else if (errorMessage.matches('DATA QUEUE is empty(.*)')) {
                errorMessage = '<p>Data Queue ' + eoPath +
                    ' is empty. Please try another file.</p>'
            } else if (errorMessage.contains('Cannot establish DDM connection')) {
                errorMessage = '<p>Cannot establish DDM connection to ' +
                    session.getAttribute('as400Ip') + ' (' + session.getAttribute('eoSystem') +
                    ') for ' + editObject.getObjName() + '</p>'
            } else if (errorMessage.contains('Authorization failure')) {
                errorMessage = '<p>' + errorMessage + '</p>'
            } else {
                // Unknown cause, show error and attempt to reload
                log.debug 'Critical Error: ' + errorMessage
                if (!session.getAttribute('reload')) {
                    log.debug 'Attempting to reload file: ' + eoPath
                    systemService.fullCloseRemoveEditObject(editObject)
                    session.setAttribute('reload', true)
                    forward action: 'index'
                    return ''
                } else {
                    session.removeAttribute('reload')
                    errorMessage = messageService.getCriticalError(errorMessage)
                }
            }
        }
        // Each path that did not forward returns the message with the same '[{error}]' marker
        // index uses for its own errors.
        return '[{error}]' + errorMessage
    }
}
