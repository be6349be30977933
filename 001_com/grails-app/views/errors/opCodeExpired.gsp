<div id="opCodeExpired" class="opCodeError"><p>Please contact your DBU administrator.</p></div>
