-- Auth provider of the chat server: the user and password must be the account id and a session token
-- that the stand-in backend holds, which its GET /xmpp/auth tells.
local async = require "util.async";
local http = require "net.http";
local urlencode = require "util.http".urlencode;
local new_sasl = require "util.sasl".new;

local backend = module:get_option_string("lornevo_backend");
local provider = {};

function provider.test_password(username, password)
	local response = async.wait_for(http.request(backend .. "/xmpp/auth?user=" .. urlencode(username),
		{ headers = { ["X-Access-Token"] = password } }));
	return response ~= nil and response.code == 200 and response.body:find('"code":200', 1, true) ~= nil;
end

function provider.user_exists()
	return true;
end

function provider.users()
	return function() end;
end

function provider.set_password()
	return nil, "Passwords are the backend's";
end

function provider.create_user()
	return nil, "Accounts are the backend's";
end

function provider.delete_user()
	return nil, "Accounts are the backend's";
end

function provider.get_sasl_handler()
	return new_sasl(module.host, {
		plain_test = function(_, username, password)
			return provider.test_password(username, password), true;
		end;
	});
end

module:provides("auth", provider);
