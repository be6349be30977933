<!DOCTYPE html>
<html>
<head><title>DBU - Error</title></head>
<body class="errorPage">
<div class="errorMessage">${message}</div>
${body}
</body>
</html>
