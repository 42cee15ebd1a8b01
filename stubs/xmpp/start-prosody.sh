#!/usr/bin/env bash
# Starts Debian's prosody (prosody.cfg.lua beside this file) for runs and tests: a self-signed
# certificate for 127.0.0.1, a trust store holding it for the test JVM (pom.xml names it as
# javax.net.ssl.trustStore), and an account for each member of stubs/seed.json that has a jid.
# When prosody already listens on 5222 it only adds the accounts.
set -euo pipefail
cd "$(dirname "$0")"
dir=/tmp/dirgh-prosody
mkdir -p "$dir/data"
if [ ! -f "$dir/truststore.jks" ]; then
	openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=127.0.0.1 \
		-addext subjectAltName=IP:127.0.0.1,DNS:127.0.0.1 -keyout "$dir/127.0.0.1.key" -out "$dir/127.0.0.1.crt" 2>/dev/null
	keytool -importcert -noprompt -alias prosody -file "$dir/127.0.0.1.crt" -keystore "$dir/truststore.jks" -storetype JKS -storepass changeit >/dev/null 2>&1
fi
grep -o '"jid": "[^"]*", "jpassword": "[^"]*"' ../seed.json | cut -d'"' -f4,8 --output-delimiter=' ' | while read -r jid password; do
	prosodyctl --config "$PWD/prosody.cfg.lua" register "$jid" 127.0.0.1 "$password"
done
listening() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }
listening || prosody --config "$PWD/prosody.cfg.lua" -D
for i in $(seq 50); do
	listening && exit 0
	sleep 0.2
done
echo "prosody does not listen on 5222: see $dir/prosody.log" >&2
exit 1
