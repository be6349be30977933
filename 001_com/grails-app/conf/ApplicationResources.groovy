// Declares the static-resource modules for the Grails resources plugin, chained with dependsOn so
// that requiring app-core also pulls in ui-core and then jquery, with each dependency rendered
// before the modules that need it. Within a module, files are listed in the order they should
// load.
modules = {
    jquery {
        resource url: 'js/jquery-2.1.4.min.js'
    }

    'ui-core' {
        // jQuery UI, DataTables and its row-reorder extension are jQuery plugins, so this module
        // must come after jquery.
        dependsOn 'jquery'

        resource url: 'jquery-ui-1.11.4/jquery-ui.min.css', disposition: 'head'
        resource url: 'DataTables-1.10.9/css/jquery.dataTables.min.css', disposition: 'head'
        resource url: 'DataTables-1.10.9/css/rowReorder.dataTables.min.css', disposition: 'head'

        resource url: 'css/tableStyle.css', attrs: [media: 'all'], disposition: 'head'
        resource url: 'css/button.css', disposition: 'head'
        resource url: 'css/style.css', attrs: [media: 'all'], disposition: 'head'
        // Applies only to printed output, on top of the media 'all' stylesheets above it.
        resource url: 'css/print.css', attrs: [media: 'print'], disposition: 'head'
        resource url: 'css/quickLaunch.css', disposition: 'head'

        resource url: 'dhtmlx-4.6/dhtmlxCombo/codebase/dhtmlxcombo.css', disposition: 'head'

        resource url: 'jquery-ui-1.11.4/jquery-ui.min.js'
        resource url: 'DataTables-1.10.9/js/jquery.dataTables.min.js'
        // The row-reorder extension builds on the DataTables script listed just before it, so keep
        // this order.
        resource url: 'DataTables-1.10.9/js/dataTables.rowReorder.min.js'

        resource url: 'js/handlebars-4.0.5.js'
        resource url: 'js/inputmask.bundle.js'

        resource url: 'dhtmlx-4.6/dhtmlxCombo/codebase/dhtmlxcombo.js'
    }

    'app-core' {
        // The application scripts below get jQuery and the UI libraries through ui-core rather
        // than listing them again.
        dependsOn 'ui-core'

        resource url: 'js/jquery.cookie.js'
        resource url: 'js/bowser.js'
        resource url: 'js/Base64.js'
        resource url: 'js/App.js'
        resource url: 'js/AppView.js'
        resource url: 'js/Validator.js'
        resource url: 'js/SystemConnection.js'
        resource url: 'js/EditObject.js'
        resource url: 'js/EditObjectView.js'
        resource url: 'js/EditObjectViewMetaTabs.js'
        resource url: 'js/Toolbar.js'
        resource url: 'js/ToolbarActions.js'
        resource url: 'js/SearchReplace.js'
        resource url: 'js/SearchReplaceEntry.js'
        resource url: 'js/LayoutPrefs.js'
        resource url: 'js/LayoutPrefsCreateField.js'
        resource url: 'js/PositionToRecord.js'
        resource url: 'js/UserPrefs.js'
        resource url: 'js/PrintPreview.js'
        resource url: 'js/ExportData.js'
        resource url: 'js/fileDownload.js'
        resource url: 'js/Tutorials.js'
        resource url: 'js/Ajax.js'
        resource url: 'js/QuickLaunch.js'
    }

    'tut-dbu-intro' {
        // This module declares no dependsOn, so requiring it pulls in nothing else.
        resource url: 'js/tuts/DbuIntro.js'
    }
}
