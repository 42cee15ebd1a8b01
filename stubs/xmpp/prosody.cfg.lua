-- Prosody (Debian's XMPP server) as the chat server of runs and tests: start-prosody.sh beside it
-- starts it with this file. Chat host 127.0.0.1 (the app's dirgh.xmpp_host), client port 5222,
-- STARTTLS required as the app's xmpp/RoosterConnection requires it; no server-to-server links.
run_as_root = true
data_path = "/tmp/dirgh-prosody/data"
pidfile = "/tmp/dirgh-prosody/prosody.pid"
log = { info = "/tmp/dirgh-prosody/prosody.log" }
interfaces = { "127.0.0.1" }
modules_enabled = { "roster", "saslauth", "tls", "disco", "posix" }
modules_disabled = { "s2s" }
c2s_require_encryption = true
authentication = "internal_hashed"
certificates = "/tmp/dirgh-prosody" -- 127.0.0.1.crt and 127.0.0.1.key

VirtualHost "127.0.0.1"
