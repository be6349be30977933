<div id="generic" class="opCodeError"><p>Please contact your DBU administrator.</p></div>
