/*
 * Registers the HTTP handlers for accounts with install, and keeps all of their state in the Store
 * reached through call.store. Handlers read request fields with need, opt, str or num and reject
 * bad input by throwing Api.Failure with an HTTP status and message. When input passes, they
 * change Store.Account fields and answer with Gson objects or plain strings. Sign-up and sign-in
 * both end in login, which stores a new Store.Session under its token and returns that token with
 * profileJson. Later routes find the caller with call.account(), and the logout and device routes
 * match sessions by call.token(). Code flows pair a route that calls issueCode with a confirming
 * route that calls useCode, and an account's level rises to 1, 2 and then 3 as e-mail and phone,
 * identity and advanced verification are confirmed.
 */
package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Accounts, sessions and security: register, login, logout, profile, passwords, advance (fund) password,
 * one-time codes, the authenticator, e-mail/phone binding, devices, identity (KYC) and advanced verification,
 * relationships (trust/block), payment methods, public trader profiles.
 *
 * One-time codes are 6 random digits kept only in Store.codes under "purpose:owner":
 * "advance:&lt;account id&gt;" (advance-password OTP), "auth:&lt;account id&gt;" (sent-authenticate-code, used by
 * the authenticator setup and withdrawals), "email:&lt;account id&gt;", "phone:&lt;account id&gt;" and
 * "reset:&lt;forgot_pw_id&gt;". The authenticator stand-in is described at Store.authenticatorCode.
 */
final class AccountRoutes {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** The app's own rule (Validator.isValidPassword): 8 to 20 characters with a letter or space and a digit. */
    private static final Pattern PASSWORD = Pattern.compile("(?=.*[A-Z a-z])(?=.*[0-9]).{8,20}");

    private AccountRoutes() {
    }

    static void install(Api api) {
        sessions(api);
        profile(api);
        passwords(api);
        security(api);
        verification(api);
        relationships(api);
        paymentMethods(api);
    }

    // ---------------------------------------------------------------- register, login, logout, devices

    private static void sessions(Api api) {
        api.route("POST", "/api/v1/accounts/account", call -> {
            Store store = call.store;
            String email = call.opt("email");
            String phone = call.opt("phone");
            String password = call.need("password");
            if (email == null && phone == null) {
                throw new Api.Failure(400, "email or phone is required");
            }
            if (email != null && !EMAIL.matcher(email).matches()) {
                throw new Api.Failure(400, "The e-mail address is not valid");
            }
            if (phone != null && phone.replaceAll("[^0-9]", "").length() < 6) {
                throw new Api.Failure(400, "The phone number is not valid");
            }
            if (!PASSWORD.matcher(password).matches()) {
                throw new Api.Failure(400, "The password needs 8 to 20 characters with letters and digits");
            }
            if (email != null && store.accountByEmail(email) != null || phone != null && store.accountByPhone(phone) != null) {
                throw new Api.Failure(409, "An account with this e-mail or phone already exists");
            }
            String ref = call.opt("ref_user_code");
            if (ref != null && store.accountByCode(ref) == null) {
                throw new Api.Failure(400, "Unknown referral code " + ref);
            }
            Store.Account account = store.newAccount();
            account.email = email == null ? null : email.toLowerCase(Locale.ROOT);
            account.password = password;
            if (phone != null) {
                splitPhone(store, account, phone);
            }
            account.displayName = email != null ? email.substring(0, email.indexOf('@')) : "user" + account.userCode;
            account.language = languageOf(call);
            Store.Wallet usdt = store.wallet(account, "OTC", "USDT");
            long reward = Json.units(store.welcomeRewardUsdt);
            usdt.available += reward;
            Store.WalletTx tx = store.record(account, usdt, "REWARD", reward);
            tx.note = "Welcome reward";
            tx.txId = "INTERNAL";
            store.notify(account, "Welcome! " + store.welcomeRewardUsdt + " USDT were added to your OTC wallet.");
            if (ref != null) {
                store.notify(store.accountByCode(ref), account.displayName + " joined with your referral code.");
            }
            return login(call, account);
        });
        api.route("POST", "/api/v1/accounts/sessions/auth", call -> {
            Store store = call.store;
            String email = call.opt("email");
            String phone = call.opt("phone");
            String password = call.need("password");
            if (email == null && phone == null) {
                throw new Api.Failure(400, "email or phone is required");
            }
            Store.Account account = email != null ? store.accountByEmail(email) : store.accountByPhone(phone);
            if (account == null || !password.equals(account.password)) {
                throw new Api.Failure(400, "Incorrect e-mail/phone or password");
            }
            return login(call, account);
        });
        api.route("POST", "/api/v1/accounts/sessions/logout", call -> {
            Store.Account account = call.account();
            Store.Session session = call.store.sessions.remove(call.token());
            return Json.obj("user_code", account.userCode, "device_id", session.deviceId, "logged_out", true);
        });
        api.route("GET", "/api/v1/accounts/devices", call -> {
            Store.Account account = call.account();
            JsonArray list = new JsonArray();
            for (Store.Session session : call.store.sessions.values()) {
                if (session.accountId.equals(account.id)) {
                    list.add(Json.obj("device_id", session.deviceId, "user_agent", session.userAgent, "ip", session.ip,
                            "country", account.countryCode, "platform", session.platform, "status", "ACTIVE",
                            "created_at", session.created, "updated_at", session.updated,
                            "is_current", session.token.equals(call.token())));
                }
            }
            return list;
        });
        // TerminateDeviceLoginRequest names the account (the profile's id): its other sessions end.
        api.route("POST", "/api/v1/accounts/devices/terminate", call -> {
            Store.Account account = call.account();
            if (!account.id.equals(call.need("userCode"))) {
                throw new Api.Failure(403, "Sessions of another account cannot be ended");
            }
            int ended = 0;
            for (Store.Session session : new ArrayList<>(call.store.sessions.values())) {
                if (session.accountId.equals(account.id) && !session.token.equals(call.token())) {
                    call.store.sessions.remove(session.token);
                    ended++;
                }
            }
            return Json.obj("terminated", ended);
        });
        // Asked by the chat server (stubs/xmpp): the XMPP user is the account id, its password the session token.
        api.route("GET", "/xmpp/auth", call -> {
            Store.Account account = call.account();
            if (!account.id.equals(call.needQ("user"))) {
                throw new Api.Failure(401, "The token belongs to another user");
            }
            return Json.obj("user", account.id);
        });
    }

    /** A new session for the account on the calling device; LoginResponse {token, profile}. */
    private static JsonObject login(Api.Call call, Store.Account account) {
        Store.Session session = new Store.Session();
        session.accountId = account.id;
        session.deviceId = call.header("device_id") != null ? call.header("device_id") : "unknown-device";
        session.platform = call.header("platform") != null ? call.header("platform") : "android";
        session.userAgent = call.header("User-Agent");
        session.ip = call.request.getRemoteAddr();
        boolean knownDevice = false;
        for (Store.Session other : call.store.sessions.values()) {
            knownDevice |= other.accountId.equals(account.id) && session.deviceId.equals(other.deviceId);
        }
        call.store.sessions.put(session.token, session);
        if (!knownDevice && account.created < session.created - 1000) {
            call.store.notify(account, "New login from device " + session.deviceId + " (" + session.platform + ").");
        }
        return Json.obj("token", session.token, "profile", profileJson(call.store, account));
    }

    private static String languageOf(Api.Call call) {
        String language = call.header("Accept-Language");
        return language == null || language.isEmpty() ? "EN" : language.substring(0, Math.min(2, language.length()))
                .toUpperCase(Locale.ROOT);
    }

    /** "+15550101" -> {"+1", "5550101"} when a country has the dial code, else {null, digits}. */
    private static String[] splitPhone(Store store, String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        if (phone.trim().startsWith("+")) {
            for (JsonObject country : store.countries.values()) {
                String code = country.get("phone_code").getAsString().replace("+", "");
                if (digits.startsWith(code) && digits.length() > code.length() + 4) {
                    return new String[]{"+" + code, digits.substring(code.length()), country.get("code").getAsString()};
                }
            }
        }
        return new String[]{null, digits, null};
    }

    private static void splitPhone(Store store, Store.Account account, String phone) {
        String[] split = splitPhone(store, phone);
        account.phoneCode = split[0];
        account.phone = split[1];
        if (account.countryCode == null) {
            account.countryCode = split[2];
        }
    }

    /** The app's UserProfile of the signed-in account. */
    static JsonObject profileJson(Store store, Store.Account account) {
        Long firstTrade = null;
        for (Store.Trade trade : store.trades) {
            if (trade.involves(account) && (firstTrade == null || trade.created < firstTrade)) {
                firstTrade = trade.created;
            }
        }
        return Json.obj("id", account.id, "user_code", account.userCode, "email", account.email, "phone", account.phone,
                "phone_code", account.phoneCode, "display_name", account.displayName, "real_name", account.realName,
                "description", account.description, "dob", account.dob, "gender", account.gender,
                "address", account.address, "city", account.city, "post_code", account.postCode,
                "country", Json.copy(store.countries.get(account.countryCode)), "avatar", account.avatar,
                "language", account.language, "level", account.level, "trade_count", store.tradeCount(account),
                "ratings", store.ratings(account), "trusted", store.trustedBy(account), "first_trade", firstTrade,
                "active", account.active, "created", account.created, "updated", account.updated,
                "verify_email", account.verifyEmail, "verify_phone", account.verifyPhone,
                "has_set_2fa", account.googleEnabled, "auth2", account.googleEnabled ? "GOOGLE" : null,
                "has_set_advance_pw", account.advancePassword != null, "icbx_pay_for_fee", account.payForFee);
    }

    // ---------------------------------------------------------------- profile

    private static void profile(Api api) {
        api.route("GET", "/api/v1/accounts/account/me", call -> profileJson(call.store, call.account()));
        api.route("POST", "/api/v1/accounts/account/update", call -> {
            Store.Account account = call.account();
            Store store = call.store;
            String[] keys = {"display_name", "gender", "dob", "address", "city", "post_code", "country", "description"};
            boolean any = false;
            for (String key : keys) {
                any |= call.str(key) != null;
            }
            if (!any) {
                throw new Api.Failure(400, "Nothing to update");
            }
            String description = call.str("description");
            if (description != null && description.length() > 150) {
                throw new Api.Failure(400, "The introduction can have at most 150 characters");
            }
            String displayName = call.opt("display_name");
            if (call.str("display_name") != null && (displayName == null || displayName.length() > 30)) {
                throw new Api.Failure(400, "The display name needs 1 to 30 characters");
            }
            String dob = call.opt("dob");
            if (dob != null && !dob.matches("\\d{4}-\\d{2}-\\d{2}|\\d{2}/\\d{2}/\\d{4}|\\d{9,13}")) {
                throw new Api.Failure(400, "dob must be a date (yyyy-MM-dd)");
            }
            String countryCode = null;
            String country = call.opt("country");
            if (country != null) {
                countryCode = countryCode(store, country);
                if (countryCode == null) {
                    throw new Api.Failure(400, "Unknown country " + country);
                }
            }
            if (displayName != null) {
                account.displayName = displayName;
            }
            if (description != null) {
                account.description = description.trim();
            }
            if (call.str("gender") != null) {
                account.gender = call.opt("gender");
            }
            if (call.str("dob") != null) {
                account.dob = dob;
            }
            if (call.str("address") != null) {
                account.address = call.opt("address");
            }
            if (call.str("city") != null) {
                account.city = call.opt("city");
            }
            if (call.str("post_code") != null) {
                account.postCode = call.opt("post_code");
            }
            if (countryCode != null) {
                account.countryCode = countryCode;
            }
            account.updated = System.currentTimeMillis();
            return Json.obj("profile", profileJson(store, account));
        });
        api.route("POST", "/api/v1/accounts/account/avatar", call -> {
            Store.Account account = call.account();
            String avatar = call.need("avatar");
            if (!avatar.startsWith("http://") && !avatar.startsWith("https://") && !avatar.startsWith("/")) {
                throw new Api.Failure(400, "avatar must be the URL of an uploaded photo");
            }
            account.avatar = avatar;
            account.updated = System.currentTimeMillis();
            return Json.obj("avatar", avatar);
        });
        api.route("POST", "/api/v1/accounts/switch-pay-for-fee", call -> {
            Store.Account account = call.account();
            account.payForFee = !account.payForFee;
            account.updated = System.currentTimeMillis();
            return Json.obj("icbx_pay_for_fee", account.payForFee);
        });
        // user code route after /me, so "me" is never taken for a user code
        api.route("GET", "/api/v1/accounts/account/{user_code}", call -> {
            Store.Account viewer = call.account();
            Store.Account account = call.store.accountByCode(call.path.get("user_code"));
            if (account == null) {
                throw new Api.Failure(404, "No trader with code " + call.path.get("user_code"));
            }
            JsonObject profile = call.store.traderJson(account, viewer);
            JsonArray adverts = new JsonArray();
            for (Store.Advert advert : call.store.adverts) {
                if (advert.owner == account && advert.open && advert.volume > 0
                        && OtcRoutes.visibleTo(call.store, advert, viewer)) {
                    JsonObject full = call.store.advertJson(advert, viewer);
                    adverts.add(Json.obj("advs_code", advert.code, "type", advert.type, "coin", full.get("coin"),
                            "currency", full.get("currency"), "price", full.get("price"),
                            "min_limit", full.get("min_limit"), "max_limit", full.get("max_limit"),
                            "payment_method", full.get("payment_method")));
                }
            }
            profile.add("advertisements", adverts);
            return profile;
        });
        api.route("GET", "/api/v1/transaction/trading.users.public/info/{uuid1}/{uuid2}", call -> {
            call.account();
            Store.Account account = call.store.accountByCode(call.path.get("uuid2"));
            if (account == null) {
                throw new Api.Failure(404, "No trader " + call.path.get("uuid2"));
            }
            // The volume in coin, as the app labels it with the advert's or trade's coin.
            long volume = 0;
            for (Store.Trade trade : call.store.trades) {
                volume += trade.involves(account) && "completed".equals(trade.status) ? trade.quantity : 0;
            }
            return Json.obj("nRating", call.store.ratings(account), "nTotalVolume", Json.amount(volume),
                    "nTransaction", call.store.tradeCount(account));
        });
    }

    static String countryCode(Store store, String value) {
        for (JsonObject country : store.countries.values()) {
            if (value.equalsIgnoreCase(country.get("code").getAsString()) || value.equals(country.get("id").getAsString())
                    || value.equalsIgnoreCase(country.get("name").getAsString())) {
                return country.get("code").getAsString();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- login and advance passwords

    private static void passwords(Api api) {
        api.route("POST", "/api/v1/accounts/account/password", call -> {
            Store.Account account = call.account();
            String old = call.need("old_password");
            String next = call.need("new_password");
            if (!old.equals(account.password)) {
                throw new Api.Failure(400, "The current password is wrong");
            }
            if (!PASSWORD.matcher(next).matches()) {
                throw new Api.Failure(400, "The password needs 8 to 20 characters with letters and digits");
            }
            if (next.equals(old)) {
                throw new Api.Failure(400, "The new password is the same as the current one");
            }
            account.password = next;
            account.updated = System.currentTimeMillis();
            int ended = endOtherSessions(call.store, account, call.token());
            call.store.notify(account, "Your login password was changed.");
            return Json.obj("status", "CHANGED", "other_sessions_ended", ended);
        });
        api.route("POST", "/api/v1/accounts/account/forgot-password", call -> {
            String email = call.opt("email");
            String phone = call.opt("phone");
            if (email == null && phone == null) {
                throw new Api.Failure(400, "email or phone is required");
            }
            Store.Account account = email != null ? call.store.accountByEmail(email) : call.store.accountByPhone(phone);
            if (account == null) {
                throw new Api.Failure(404, "No account with this e-mail or phone");
            }
            String id = call.store.nextId("fpw-");
            call.store.passwordResets.put(id, account.id);
            call.store.issueCode("reset:" + id);
            return Json.obj("forgot_pw_id", id);
        });
        api.route("POST", "/api/v1/accounts/account/reset-password", call -> {
            String id = call.need("forgot_pw_id");
            String code = call.need("code");
            String next = call.need("new_password");
            String accountId = call.store.passwordResets.get(id);
            if (accountId == null) {
                throw new Api.Failure(404, "Unknown or used password reset " + id);
            }
            if (!PASSWORD.matcher(next).matches()) {
                throw new Api.Failure(400, "The password needs 8 to 20 characters with letters and digits");
            }
            if (!call.store.useCode("reset:" + id, code)) {
                throw new Api.Failure(400, "The code is wrong or has expired");
            }
            Store.Account account = call.store.accounts.get(accountId);
            account.password = next;
            account.updated = System.currentTimeMillis();
            call.store.passwordResets.remove(id);
            endOtherSessions(call.store, account, null);
            call.store.notify(account, "Your login password was reset.");
            return Json.obj("forgot_pw_id", id);
        });
        api.route("POST", "/api/v1/accounts/verify/advance-password/sent-otp", call -> {
            Store.Account account = call.account();
            call.store.issueCode("advance:" + account.id);
            return "A code was sent to " + contactOf(account);
        });
        api.route("POST", "/api/v1/accounts/verify/advance-password", call -> {
            Store.Account account = call.account();
            String otp = call.need("otp");
            String next = call.need("new_advance_password");
            String confirm = call.need("confirm_advance_password");
            checkAdvanceRule(next, confirm, account);
            if (!call.store.useCode("advance:" + account.id, otp)) {
                throw new Api.Failure(400, "The code is wrong or has expired");
            }
            account.advancePassword = next;
            account.updated = System.currentTimeMillis();
            call.store.notify(account, "Your advance password was set.");
            return "Advance password set";
        });
        api.route("POST", "/api/v1/accounts/verify/advance-password/change", call -> {
            Store.Account account = call.account();
            String current = call.need("current_password");
            String next = call.need("new_advance_password");
            String confirm = call.need("confirm_advance_password");
            if (account.advancePassword == null) {
                throw new Api.Failure(400, "No advance password is set yet");
            }
            if (!current.equals(account.advancePassword)) {
                throw new Api.Failure(400, "The current advance password is wrong");
            }
            checkAdvanceRule(next, confirm, account);
            String otp = call.opt("otp");
            if (otp != null && !call.store.useCode("advance:" + account.id, otp)) {
                throw new Api.Failure(400, "The code is wrong or has expired");
            }
            account.advancePassword = next;
            account.updated = System.currentTimeMillis();
            call.store.notify(account, "Your advance password was changed.");
            return "Advance password changed";
        });
    }

    private static void checkAdvanceRule(String next, String confirm, Store.Account account) {
        if (!next.equals(confirm)) {
            throw new Api.Failure(400, "The advance passwords do not match");
        }
        if (next.length() < 6 || next.length() > 20) {
            throw new Api.Failure(400, "The advance password needs 6 to 20 characters");
        }
        if (next.equals(account.password)) {
            throw new Api.Failure(400, "The advance password must differ from the login password");
        }
    }

    private static int endOtherSessions(Store store, Store.Account account, String keepToken) {
        int ended = 0;
        for (Store.Session session : new ArrayList<>(store.sessions.values())) {
            if (session.accountId.equals(account.id) && !session.token.equals(keepToken)) {
                store.sessions.remove(session.token);
                ended++;
            }
        }
        return ended;
    }

    /** Where codes "go": the masked e-mail, else the masked phone. */
    static String contactOf(Store.Account account) {
        if (account.email != null) {
            int at = account.email.indexOf('@');
            return account.email.charAt(0) + "***" + account.email.substring(at);
        }
        if (account.phone != null) {
            return "***" + account.phone.substring(Math.max(0, account.phone.length() - 3));
        }
        return "your account";
    }

    /** The advance password checks of release/withdraw/payment-method calls. */
    static void checkAdvancePassword(Store.Account account, String given) {
        if (account.advancePassword == null) {
            throw new Api.Failure(400, "Please set an advance password first");
        }
        if (given == null || !given.equals(account.advancePassword)) {
            throw new Api.Failure(400, "The advance password is wrong");
        }
    }

    // ---------------------------------------------------------------- authenticator and codes

    private static void security(Api api) {
        api.route("POST", "/api/v1/accounts/sent-authenticate-code", call -> {
            Store.Account account = call.account();
            call.store.issueCode("auth:" + account.id);
            return Json.obj("sent_to", contactOf(account), "expires_in", call.store.codeLifetimeMillis / 1000);
        });
        api.route("POST", "/api/v1/accounts/sessions/google-authenticator", call -> {
            Store.Account account = call.account();
            if (account.googleEnabled) {
                throw new Api.Failure(400, "The authenticator is already enabled");
            }
            account.googleSecret = call.store.newAuthenticatorSecret();
            String name = "Exchange:" + (account.email != null ? account.email : account.userCode);
            return Json.obj("key", account.googleSecret, "name", name,
                    "bacode_data", "otpauth://totp/" + name + "?secret=" + account.googleSecret + "&issuer=Exchange");
        });
        api.route("POST", "/api/v1/accounts/sessions/confirm-google-authenticator", call -> {
            Store.Account account = call.account();
            String code = call.need("code");
            String otp = call.need("otp");
            if (account.googleEnabled) {
                throw new Api.Failure(400, "The authenticator is already enabled");
            }
            if (account.googleSecret == null) {
                throw new Api.Failure(400, "Set up the authenticator first");
            }
            if (!Store.authenticatorAccepts(account.googleSecret, code)) {
                throw new Api.Failure(400, "The authenticator code is wrong");
            }
            if (!call.store.useCode("auth:" + account.id, otp)) {
                throw new Api.Failure(400, "The e-mail/SMS code is wrong or has expired");
            }
            account.googleEnabled = true;
            account.updated = System.currentTimeMillis();
            call.store.notify(account, "The authenticator was enabled for your account.");
            return Json.obj("has_set_2fa", true);
        });
        api.route("POST", "/api/v1/accounts/sessions/off-google-authenticator", call -> {
            Store.Account account = call.account();
            String code = call.need("code");
            if (!account.googleEnabled) {
                throw new Api.Failure(400, "The authenticator is not enabled");
            }
            if (!Store.authenticatorAccepts(account.googleSecret, code)) {
                throw new Api.Failure(400, "The authenticator code is wrong");
            }
            account.googleEnabled = false;
            account.googleSecret = null;
            account.updated = System.currentTimeMillis();
            call.store.notify(account, "The authenticator was disabled for your account.");
            return Json.obj("has_set_2fa", false);
        });
    }

    // ---------------------------------------------------------------- e-mail, phone, identity, advanced

    private static void verification(Api api) {
        api.route("POST", "/api/v1/accounts/email/verify", call -> {
            Store.Account account = call.account();
            String email = call.opt("email");
            if (email == null) {
                email = account.email;
            }
            if (email == null || !EMAIL.matcher(email).matches()) {
                throw new Api.Failure(400, "A valid email is required");
            }
            Store.Account other = call.store.accountByEmail(email);
            if (other != null && other != account) {
                throw new Api.Failure(409, "This e-mail belongs to another account");
            }
            account.pendingEmail = email.toLowerCase(Locale.ROOT);
            call.store.issueCode("email:" + account.id);
            return "A code was sent to " + email;
        });
        api.route("POST", "/api/v1/accounts/email/confirm", call -> {
            Store.Account account = call.account();
            String code = call.need("email_code");
            if (account.pendingEmail == null) {
                throw new Api.Failure(400, "Ask for an e-mail code first");
            }
            String email = call.opt("email");
            if (email != null && !email.equalsIgnoreCase(account.pendingEmail)) {
                throw new Api.Failure(400, "The code was sent to another e-mail");
            }
            if (!call.store.useCode("email:" + account.id, code)) {
                throw new Api.Failure(400, "The code is wrong or has expired");
            }
            account.email = account.pendingEmail;
            account.pendingEmail = null;
            account.verifyEmail = true;
            raiseToLevelOne(call.store, account);
            return "E-mail verified";
        });
        api.route("POST", "/api/v1/accounts/phone/verify", call -> {
            Store.Account account = call.account();
            String number = call.need("phone_number");
            String digits = number.replaceAll("[^0-9]", "");
            if (digits.length() < 6) {
                throw new Api.Failure(400, "The phone number is not valid");
            }
            Store.Account other = call.store.accountByPhone(number);
            if (other != null && other != account) {
                throw new Api.Failure(409, "This phone belongs to another account");
            }
            String[] split = splitPhone(call.store, number);
            account.pendingPhoneCode = split[0] != null ? split[0] : account.phoneCode;
            account.pendingPhone = split[1];
            call.store.issueCode("phone:" + account.id);
            return "A code was sent to ***" + digits.substring(digits.length() - 3);
        });
        api.route("POST", "/api/v1/accounts/phone/confirm", call -> {
            Store.Account account = call.account();
            if (account.pendingPhone == null) {
                throw new Api.Failure(400, "Ask for a phone code first");
            }
            // PhoneVerifyRequest: phone_code is the code that was sent
            if (!call.store.useCode("phone:" + account.id, call.need("phone_code"))) {
                throw new Api.Failure(400, "The code is wrong or has expired");
            }
            account.phone = account.pendingPhone;
            account.phoneCode = account.pendingPhoneCode;
            account.pendingPhone = null;
            account.verifyPhone = true;
            raiseToLevelOne(call.store, account);
            return "Phone verified";
        });
        api.route("GET", "/api/v1/accounts/identity/status", call -> {
            Store.Account account = call.account();
            Store store = call.store;
            JsonObject document = null;
            if (account.identity != null) {
                Store.IdentityRequest identity = account.identity;
                JsonObject type = null;
                for (JsonObject t : store.documentTypes) {
                    if (t.get("code").getAsString().equals(identity.documentType)) {
                        type = t;
                    }
                }
                document = Json.obj("name", identity.fullName, "status", identity.status,
                        "country", Json.copy(store.countries.get(identity.country)), "document_type", Json.copy(type),
                        "id_number", identity.idNumber, "attachments", Json.array(identity.attachments));
            }
            return Json.obj("document", document, "docType", Routes.array(store.documentTypes),
                    "country", Routes.array(store.countries.values()));
        });
        api.route("POST", "/api/v1/accounts/identity/request", call -> {
            Store.Account account = call.account();
            Store store = call.store;
            String type = call.need("documentTypeCode");
            String country = call.need("country");
            String fullName = call.need("full_name");
            String number = call.need("identity_number");
            List<String> files = call.strings("attachment_file");
            boolean known = false;
            for (JsonObject t : store.documentTypes) {
                known |= t.get("code").getAsString().equals(type);
            }
            if (!known) {
                throw new Api.Failure(400, "Unknown document type " + type);
            }
            String countryCode = countryCode(store, country);
            if (countryCode == null) {
                throw new Api.Failure(400, "Unknown country " + country);
            }
            if (files.size() < 2) {
                throw new Api.Failure(400, "attachment_file needs the front and back photos");
            }
            if (account.level < 1) {
                throw new Api.Failure(400, "Verify your e-mail and phone first");
            }
            if (account.identity != null && !"REJECTED".equals(account.identity.status)) {
                throw new Api.Failure(400, "Your identity is already " + account.identity.status);
            }
            Store.IdentityRequest identity = new Store.IdentityRequest();
            identity.documentType = type;
            identity.country = countryCode;
            identity.fullName = fullName;
            identity.idNumber = number;
            identity.attachments.addAll(files);
            // the stand-in's reviewer approves a complete request at once
            identity.status = "APPROVED";
            account.identity = identity;
            account.realName = fullName;
            account.level = Math.max(account.level, 2);
            account.updated = System.currentTimeMillis();
            store.notify(account, "Your identity was verified: your account reached level 2.");
            return identity.status;
        });
        api.route("GET", "/api/v1/accounts/advance/history", call -> {
            Store.Account account = call.account();
            return Json.obj("tickets", account.advanceStatus == null ? null : Json.obj("status", account.advanceStatus),
                    "ticketType", Routes.array(call.store.advanceTicketTypes));
        });
        api.route("POST", "/api/v1/accounts/advance/request", call -> {
            Store.Account account = call.account();
            String code = call.need("ticket_code");
            call.need("body");
            boolean known = false;
            for (JsonObject type : call.store.advanceTicketTypes) {
                known |= type.get("code").getAsString().equals(code);
            }
            if (!known) {
                throw new Api.Failure(400, "Unknown ticket type " + code);
            }
            if (account.level < 2) {
                throw new Api.Failure(400, "Complete the identity verification first");
            }
            if (account.level >= 3) {
                throw new Api.Failure(400, "Your account is already at level 3");
            }
            // the app reads draft (reviewing), approve and cancel; the stand-in's reviewer approves at once
            account.advanceStatus = "approve";
            account.level = 3;
            account.updated = System.currentTimeMillis();
            call.store.notify(account, "Your advanced verification was approved: your account reached level 3.");
            return call.store.nextId("ADV-T");
        });
    }

    private static void raiseToLevelOne(Store store, Store.Account account) {
        account.updated = System.currentTimeMillis();
        if (account.verifyEmail && account.verifyPhone && account.level < 1) {
            account.level = 1;
            store.notify(account, "Your account reached verification level 1.");
        }
    }

    // ---------------------------------------------------------------- trust and block

    private static void relationships(Api api) {
        api.route("POST", "/api/v1/accounts/relationships/action", call -> {
            Store.Account account = call.account();
            Double type = call.num("type");
            Double action = call.num("action");
            String code = call.need("ref_user_code");
            if (type == null || (type != 0 && type != 1)) {
                throw new Api.Failure(400, "type must be 0 (trust) or 1 (block)");
            }
            if (action == null || (action != 0 && action != 1)) {
                throw new Api.Failure(400, "action must be 1 (set) or 0 (clear)");
            }
            Store.Account other = call.store.accountByCode(code);
            if (other == null) {
                throw new Api.Failure(404, "No trader with code " + code);
            }
            if (other == account) {
                throw new Api.Failure(400, "You cannot trust or block yourself");
            }
            String relation = type == 0 ? "TRUST" : "BLOCK";
            if (action == 1) {
                account.relations.put(other.id, relation);
                if (type == 0) {
                    call.store.notify(other, account.displayName + " now trusts you.");
                }
            } else if (relation.equals(account.relations.get(other.id))) {
                account.relations.remove(other.id);
            }
            return Json.obj("ref_user_code", other.userCode, "type", account.relations.get(other.id));
        });
        api.route("POST", "/api/v1/accounts/relationships", call -> {
            Store.Account account = call.account();
            String type = call.need("type");
            JsonArray list = new JsonArray();
            for (Store.Account other : call.store.accounts.values()) {
                boolean listed;
                switch (type) {
                    case "trusted_by":
                        listed = "TRUST".equals(other.relations.get(account.id));
                        break;
                    case "trusted":
                        listed = "TRUST".equals(account.relations.get(other.id));
                        break;
                    case "block":
                        listed = "BLOCK".equals(account.relations.get(other.id));
                        break;
                    default:
                        throw new Api.Failure(400, "type must be trusted_by, trusted or block");
                }
                if (!listed) {
                    continue;
                }
                int together = 0;
                for (Store.Trade trade : call.store.trades) {
                    together += trade.involves(account) && trade.involves(other) && "completed".equals(trade.status) ? 1 : 0;
                }
                list.add(Json.obj("type", type, "volume", Store.plain(call.store.tradeVolumeUsd(account, other)),
                        "trade_count", together, "account", call.store.traderJson(other, account),
                        "your_status_relationship", Json.obj("user_code", account.userCode,
                                "type", account.relations.get(other.id))));
            }
            return list;
        });
    }

    // ---------------------------------------------------------------- payment methods

    private static void paymentMethods(Api api) {
        api.route("GET", "/api/v1/accounts/payment-method", call -> {
            Store.Account account = call.account();
            JsonArray list = new JsonArray();
            for (Store.UserPaymentMethod method : account.paymentMethods) {
                list.add(paymentMethodItem(call.store, method));
            }
            return list;
        });
        api.route("POST", "/api/v1/accounts/payment-method", call -> savePaymentMethod(call, false));
        api.route("PUT", "/api/v1/accounts/payment-method", call -> savePaymentMethod(call, true));
    }

    /** PaymentMethodItemResponse */
    static JsonObject paymentMethodItem(Store store, Store.UserPaymentMethod method) {
        JsonObject kind = store.paymentMethods.get(method.code);
        JsonObject model = kind == null ? null : Json.obj("id", kind.get("id").getAsString(), "code", method.code,
                "name", kind.get("name").getAsString(), "type", kind.get("type").getAsInt(), "link_icon", null,
                "active", true, "active ", true);
        return Json.obj("id", method.id, "payment_method", model, "active", method.active,
                "beneficiary_name", method.beneficiaryName, "card_number", method.cardNumber,
                "account_number", method.accountNumber, "account_id", method.accountId, "branch", method.branch,
                "payment_info", method.paymentInfo, "qr_code", method.qrCode);
    }

    private static Object savePaymentMethod(Api.Call call, boolean update) throws IOException {
        Store.Account account = call.account();
        Store store = call.store;
        String code = call.need("payment_code");
        JsonObject kind = null;
        for (JsonObject method : store.paymentMethods.values()) {
            if (method.get("code").getAsString().equals(code) || method.get("id").getAsString().equals(code)) {
                kind = method;
            }
        }
        if (kind == null) {
            throw new Api.Failure(400, "Unknown payment method " + code);
        }
        code = kind.get("code").getAsString();
        JsonObject country = store.countries.get(account.countryCode);
        if (country == null) {
            throw new Api.Failure(400, "Set your country in the profile first");
        }
        boolean offered = false;
        for (com.google.gson.JsonElement method : country.getAsJsonArray("payment_method")) {
            offered |= method.getAsJsonObject().get("code").getAsString().equals(code);
        }
        if (!offered) {
            throw new Api.Failure(400, kind.get("name").getAsString() + " is not offered in " + country.get("name").getAsString());
        }
        checkAdvancePassword(account, call.opt("advance_password"));
        Store.UserPaymentMethod method;
        if (update) {
            String id = call.need("user_payment_method");
            method = null;
            for (Store.UserPaymentMethod existing : account.paymentMethods) {
                if (existing.id.equals(id)) {
                    method = existing;
                }
            }
            if (method == null) {
                throw new Api.Failure(404, "No payment method " + id);
            }
        } else {
            method = new Store.UserPaymentMethod();
            method.id = store.nextId("upm-");
        }
        String beneficiary = call.opt("beneficiary_name");
        String card = call.opt("card_number");
        String number = call.opt("account_number");
        String qr = call.opt("qr_code");
        String info = call.opt("payment_info");
        int type = kind.get("type").getAsInt();
        if (beneficiary == null) {
            throw new Api.Failure(400, "beneficiary_name is required");
        }
        if (type == 1 && card == null && number == null) {
            throw new Api.Failure(400, "card_number or account_number is required");
        }
        if (type == 2 && qr == null) {
            throw new Api.Failure(400, "qr_code is required");
        }
        if (type == 3 && info == null && number == null) {
            throw new Api.Failure(400, "payment_info is required");
        }
        method.code = code;
        Boolean active = call.bool("active");
        method.active = active == null || active;
        method.beneficiaryName = beneficiary;
        method.cardNumber = card;
        method.accountNumber = number;
        method.accountId = call.opt("account_id");
        method.branch = call.opt("branch");
        method.paymentInfo = info;
        method.qrCode = qr;
        if (!update) {
            account.paymentMethods.add(method);
        }
        return Json.obj("payment_code", method.code, "gactive", method.active, "beneficiary_name", method.beneficiaryName,
                "card_number", method.cardNumber, "account_number", method.accountNumber, "account_id", method.accountId,
                "bank_name", method.bankName, "branch", method.branch, "payment_info", method.paymentInfo,
                "qr_code", method.qrCode);
    }
}
