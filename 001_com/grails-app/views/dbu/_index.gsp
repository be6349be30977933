<div id="dbu" data-eo-context="${eoContext?.encodeAsHTML()}" data-launch-source="${launchSource?.encodeAsHTML()}"
     data-ajax-timeout="${ajaxTimeout}" data-quick-launch="${isQuickLaunch}" data-user-system-found="${userSystemFound}">
  <h1 id="eoPath">${eoPath?.encodeAsHTML()}</h1>
  <div id="user">${userName?.encodeAsHTML()}</div>
  <div id="toolbar"></div>
  <div id="editObjectView"></div>
</div>
