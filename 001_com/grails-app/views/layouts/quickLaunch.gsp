<!DOCTYPE html>
<html>
<head><title>DBU Quick Launch</title>
${resources('app-core')}
</head>
<body class="quickLaunch">
${body}
</body>
</html>
