<div id="opCodeNoAuth" class="opCodeError"><p>Please contact your DBU administrator.</p></div>
