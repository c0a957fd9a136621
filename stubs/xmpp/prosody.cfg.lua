-- The trade chat's server: Debian's prosody on loopback, started by AppRunner.startChatServer(), which
-- fills in @HOST@ (the host that the lornevo.backend setting names), @BACKEND@ (the stand-in backend),
-- @DATA@ (a temporary folder) and @PLUGINS@ (this folder).
daemonize = false
run_as_root = true
certificates = "@PLUGINS@"
pidfile = "@DATA@/prosody.pid"
data_path = "@DATA@"
plugin_paths = { "@PLUGINS@" }
log = { info = "@DATA@/prosody.log" }
interfaces = { "@HOST@" }
c2s_ports = { 5222 }
modules_enabled = { "saslauth", "disco", "roster" }
modules_disabled = { "s2s", "offline" }
-- No certificate: the server offers no TLS, and PLAIN goes over loopback.
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
-- Users log in with the account id and session token that the stand-in backend holds.
authentication = "lornevo"
lornevo_backend = "@BACKEND@"
storage = "internal"

VirtualHost "chatservice.example"

-- Trade rooms (waiting_room and one per trade id) are made on join and kept with their archive, each
-- message stamped with its time (mod_muc_archived_id.lua).
Component "conference.chatservice.example" "muc"
    modules_enabled = { "muc_mam", "muc_archived_id" }
    muc_room_locking = false
    muc_room_default_persistent = true
    max_archive_query_results = 100
