-- Chat server module: stamps each room message with <archived id=…>, its time in microseconds, before
-- mod_muc_mam stores it (this hook's priority 1 runs ahead of its 0); the app reads an archived message's time there.
local st = require "util.stanza";
local now = require "util.time".now;

module:hook("muc-add-history", function(event)
	event.stanza:add_direct_child(st.stanza("archived",
		{ xmlns = "urn:xmpp:mam:tmp", by = event.room.jid, id = string.format("%.0f", now() * 1000000) }));
end, 1);
