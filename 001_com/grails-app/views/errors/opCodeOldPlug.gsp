<div id="opCodeOldPlug" class="opCodeError"><p>Please contact your DBU administrator.</p></div>
