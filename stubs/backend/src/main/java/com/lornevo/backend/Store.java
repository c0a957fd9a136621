package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's in-memory state. Everything the server answers is computed from it, and every call that
 * changes something changes it here:
 * <ul>
 *   <li>catalogue: coins, fiat currencies, countries with their payment methods, fixed USD rates of coins
 *       and fiat (used for valuations and OTC price references), promotion packages, help texts, ticket and
 *       document types;</li>
 *   <li>accounts (profile, security settings, relationships, payment methods, favourites), sessions
 *       (token -> account + device), OTC and EXCHANGE wallets per account and coin (amounts in 1e-8 units),
 *       the wallet history, withdrawals, one-time codes, notifications, tickets, uploaded files;</li>
 *   <li>OTC adverts and the trades made against them;</li>
 *   <li>the spot market: coin pairs, orders, fills (seeded with a price series) - see {@link Market}.</li>
 * </ul>
 *
 * Seed accounts (e-mail / password; advance (fund) password):
 * <ul>
 *   <li>ann@example.com / ann-pass-1, phone +1 5550101; advance password 102030; level 2, e-mail and phone verified</li>
 *   <li>bob@example.com / bob-pass-2, phone +49 1510202; advance password 405060; level 1</li>
 *   <li>cid@example.com / cid-pass-3, phone +1 5550303; no advance password; level 0, nothing verified</li>
 * </ul>
 * A new account starts with zero balances plus a welcome REWARD of 100 USDT in its OTC wallet.
 */
public final class Store {
    /** The newest app version the server knows; the app goes on only when it runs this one. */
    public String latestVersion = "1.3.6";
    public String appId = "com.intercoinx.android.cn";
    public boolean exchangeReady = true;
    long verifyCodeExpireSeconds = 60;
    /** One-time codes (OTP, e-mail, phone, reset) stay valid this long. */
    long codeLifetimeMillis = 10 * 60_000L;
    /** Seconds a buyer has to pay in an OTC trade. */
    long tradePaymentSeconds = 900;
    /** OTC trade fee, charged to the advert's owner on release. */
    double otcFeeRate = 0.001;
    /** Spot fees; with "pay fees with the platform token" on, they are reduced by gasRate. */
    double makerCommission = 0.001;
    double takerCommission = 0.002;
    double gasRate = 0.2;
    /** 24 h withdraw limit in BTC by account level (index = level, capped). */
    final double[] withdrawLimitBtc = {0, 2, 10, 100};
    final double welcomeRewardUsdt = 100;

    final SecureRandom random = new SecureRandom();

    // ---- catalogue
    final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>();
    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<String, JsonObject> coins = new LinkedHashMap<>();
    /** Fixed value of one coin in USD. */
    final Map<String, Double> usdPerCoin = new LinkedHashMap<>();
    /** Fixed value of one USD in each fiat currency. */
    final Map<String, Double> fiatPerUsd = new LinkedHashMap<>();
    final List<JsonObject> packages = new ArrayList<>();
    final List<String> reportReasons = new ArrayList<>();
    final List<JsonObject> helpTopics = new ArrayList<>();
    final List<JsonObject> ticketTypes = new ArrayList<>();
    final List<JsonObject> documentTypes = new ArrayList<>();
    final List<JsonObject> advanceTicketTypes = new ArrayList<>();
    final Map<String, JsonObject> coinInfo = new LinkedHashMap<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();

    // ---- state
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, String> devices = new LinkedHashMap<>();
    final List<Advert> adverts = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<WalletTx> walletHistory = new ArrayList<>();
    final Map<String, Withdrawal> withdrawals = new LinkedHashMap<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    /** One-time codes by key "purpose:owner", e.g. "advance:<account id>", "reset:<forgot_pw_id>". */
    final Map<String, Code> codes = new HashMap<>();
    /** forgot_pw_id -> account id */
    final Map<String, String> passwordResets = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Market market = new Market(this);

    /** Where queued socket events go once a request has left the store's lock (set by Sockets). */
    volatile java.util.function.Consumer<List<Event>> sink;
    private final List<Event> events = new ArrayList<>();
    private long sequence = 1000;

    /** A user of the exchange. */
    static final class Account {
        final String id = UUID.randomUUID().toString();
        String userCode;
        String email;
        String phone;
        String phoneCode;
        String password;
        String displayName;
        String countryCode;
        String realName;
        String gender;
        String dob;
        String address;
        String city;
        String postCode;
        String description;
        String avatar;
        String language = "EN";
        int level;
        boolean verifyEmail;
        boolean verifyPhone;
        /** Completed trades and ratings from before the seed; live trades add to them. */
        int seedTradeCount;
        double seedRatingSum;
        int seedRatingCount;
        String advancePassword;
        /** Set by google-authenticator setup, active once confirmed. */
        String googleSecret;
        boolean googleEnabled;
        boolean payForFee;
        boolean active = true;
        long created = System.currentTimeMillis();
        long updated = created;
        /** Other account id -> "TRUST" or "BLOCK". */
        final Map<String, String> relations = new LinkedHashMap<>();
        final List<UserPaymentMethod> paymentMethods = new ArrayList<>();
        final Map<String, Wallet> wallets = new LinkedHashMap<>();
        final Set<Integer> favouritePairs = new LinkedHashSet<>();
        IdentityRequest identity;
        /** An e-mail or phone waiting for its code (email/verify, phone/verify). */
        String pendingEmail;
        String pendingPhone;
        String pendingPhoneCode;
        /** Status of the last advanced-verification (level 3) request (draft, approve or cancel), null if none. */
        String advanceStatus;

        JsonObject trader(Store store) {
            return store.traderJson(this, null);
        }
    }

    static final class Session {
        final String token = UUID.randomUUID().toString().replace("-", "");
        String accountId;
        String deviceId;
        String platform;
        String userAgent;
        String ip;
        long created = System.currentTimeMillis();
        long updated = created;
    }

    /** One balance: type OTC or EXCHANGE. All amounts in 1e-8 units; balance = available + locked + advLocked. */
    static final class Wallet {
        String id;
        String type;
        String coin;
        String address;
        long available;
        long locked;
        long advLocked;

        long balance() {
            return available + locked + advLocked;
        }
    }

    /** One line of the wallet history (the app's TransactionRecord). */
    static final class WalletTx {
        String id;
        String accountId;
        String walletType;
        String coin;
        String type;
        long amount;
        long fee;
        String price;
        String currency;
        String status = "COMPLETED";
        String note;
        String address;
        String toAddress;
        String counterpart;
        String tradeId;
        String txId;
        boolean owner = true;
        long created = System.currentTimeMillis();
        long updated = created;
    }

    /** An OTC advert: someone buys or sells a coin for a fiat currency. type is "buy" or "sell". */
    static final class Advert {
        final String code;
        String type;
        String coin;
        String currency;
        String country;
        final Account owner;
        double price;
        Double margin;
        Double priceLimit;
        /** Limits of one trade's quantity, in the coin (the app shows and checks them so). */
        double minLimit;
        double maxLimit;
        /** Coin still offered, in units. For a sell advert this much sits in the owner's adv_locked. */
        long volume;
        List<String> paymentMethods = new ArrayList<>();
        String packageId;
        long promotedUntil;
        String message;
        boolean trusted;
        boolean verified;
        long timeOfPayment;
        boolean open = true;
        final long created;
        long updated;

        Advert(String code, String type, String coin, String currency, String country, Account owner, double price,
               long volume, long created) {
            this.code = code;
            this.type = type;
            this.coin = coin;
            this.currency = currency;
            this.country = country;
            this.owner = owner;
            this.price = price;
            this.volume = volume;
            this.created = created;
            this.updated = created;
        }
    }

    /** An OTC trade against an advert. The seller's coin sits in his OTC wallet's locked until release or cancel. */
    static final class Trade {
        String id;
        Advert advert;
        Account buyer;
        Account seller;
        double price;
        double amount;
        long quantity;
        long fee;
        String status;
        final List<JsonObject> history = new ArrayList<>();
        String paidWith;
        Long disputedAt;
        /** The rating the buyer received (given by the seller), and the one the seller received. */
        Integer buyerRating;
        Integer sellerRating;
        long created = System.currentTimeMillis();
        long updated = created;
        long paymentSeconds;

        Account counterpart(Account me) {
            return me == buyer ? seller : buyer;
        }

        boolean involves(Account account) {
            return account == buyer || account == seller;
        }
    }

    static final class UserPaymentMethod {
        String id;
        String code;
        boolean active = true;
        String beneficiaryName;
        String cardNumber;
        String accountNumber;
        String accountId;
        String bankName;
        String branch;
        String paymentInfo;
        String qrCode;
    }

    static final class Notification {
        String id;
        String accountId;
        String text;
        boolean read;
        long created = System.currentTimeMillis();
    }

    static final class Ticket {
        String id;
        String code;
        String subject;
        String body;
        String transactionCode;
        List<String> attachments = new ArrayList<>();
    }

    static final class Withdrawal {
        String id;
        Account account;
        Wallet wallet;
        long amount;
        long fee;
        long discount;
        String toAddress;
        String note;
        String memo;
        String status = "NEW";
        String method;
        long created = System.currentTimeMillis();
    }

    static final class IdentityRequest {
        String documentType;
        String country;
        String fullName;
        String idNumber;
        List<String> attachments = new ArrayList<>();
        String status = "IN_PROCESS";
        long created = System.currentTimeMillis();
    }

    static final class Code {
        String value;
        long expires;
    }

    static final class StoredFile {
        String id;
        String contentType;
        byte[] bytes;
    }

    /** A socket.io event waiting to be sent once the current request has left the store's lock. */
    static final class Event {
        final String namespace;
        final String room;
        final String accountId;
        final String name;
        final JsonObject payload;

        Event(String namespace, String room, String accountId, String name, JsonObject payload) {
            this.namespace = namespace;
            this.room = room;
            this.accountId = accountId;
            this.name = name;
            this.payload = payload;
        }
    }

    Store() {
        currency("USD", "US Dollar", "$", 2, 1.0);
        currency("EUR", "Euro", "€", 2, 0.92);
        paymentMethod("BANK_TRANSFER", "Bank transfer", 1);
        paymentMethod("QR_WALLET", "QR wallet", 2);
        paymentMethod("CASH", "Cash deposit", 3);
        country("US", "United States", "1", "USD", "BANK_TRANSFER", "QR_WALLET");
        country("DE", "Germany", "49", "EUR", "BANK_TRANSFER", "CASH");
        coin("BTC", "Bitcoin", 8, 0.0005, 42000);
        coin("ETH", "Ethereum", 6, 0.005, 2900);
        coin("USDT", "Tether", 2, 1.0, 1);
        seedCatalogue();

        long now = System.currentTimeMillis();
        Account ann = account("ann@example.com", "ann-pass-1", "Ann", "US", 42, 4.8);
        ann.phoneCode = "+1";
        ann.phone = "5550101";
        ann.level = 2;
        ann.verifyEmail = true;
        ann.verifyPhone = true;
        ann.advancePassword = "102030";
        ann.description = "Fast releases, bank transfer only.";
        ann.identity = new IdentityRequest();
        ann.identity.documentType = "PASSPORT";
        ann.identity.country = "US";
        ann.identity.fullName = "Ann Example";
        ann.identity.idNumber = "P1234567";
        ann.identity.status = "APPROVED";
        Account bob = account("bob@example.com", "bob-pass-2", "Bob", "DE", 17, 4.5);
        bob.phoneCode = "+49";
        bob.phone = "1510202";
        bob.level = 1;
        bob.verifyEmail = true;
        bob.verifyPhone = true;
        bob.advancePassword = "405060";
        Account cid = account("cid@example.com", "cid-pass-3", "Cid", "US", 5, 4.0);
        cid.phoneCode = "+1";
        cid.phone = "5550303";

        deposit(ann, "OTC", "BTC", 1.5, now - 9 * 86_400_000L);
        deposit(ann, "OTC", "ETH", 10, now - 9 * 86_400_000L);
        deposit(ann, "OTC", "USDT", 5000, now - 9 * 86_400_000L);
        deposit(ann, "EXCHANGE", "BTC", 0.5, now - 9 * 86_400_000L);
        deposit(ann, "EXCHANGE", "ETH", 5, now - 9 * 86_400_000L);
        deposit(ann, "EXCHANGE", "USDT", 20000, now - 9 * 86_400_000L);
        deposit(bob, "OTC", "BTC", 0.8, now - 8 * 86_400_000L);
        deposit(bob, "OTC", "ETH", 8, now - 8 * 86_400_000L);
        deposit(bob, "OTC", "USDT", 3000, now - 8 * 86_400_000L);
        deposit(bob, "EXCHANGE", "BTC", 2, now - 8 * 86_400_000L);
        deposit(bob, "EXCHANGE", "ETH", 30, now - 8 * 86_400_000L);
        deposit(bob, "EXCHANGE", "USDT", 50000, now - 8 * 86_400_000L);
        deposit(cid, "OTC", "BTC", 0.2, now - 7 * 86_400_000L);
        deposit(cid, "OTC", "ETH", 2, now - 7 * 86_400_000L);
        deposit(cid, "OTC", "USDT", 1500, now - 7 * 86_400_000L);
        deposit(cid, "EXCHANGE", "BTC", 1, now - 7 * 86_400_000L);
        deposit(cid, "EXCHANGE", "ETH", 10, now - 7 * 86_400_000L);
        deposit(cid, "EXCHANGE", "USDT", 30000, now - 7 * 86_400_000L);

        userPaymentMethod(ann, "BANK_TRANSFER", "Ann Example", "US00 1111 2222 3333", "First Demo Bank");
        userPaymentMethod(bob, "BANK_TRANSFER", "Bob Example", "DE00 4444 5555 6666", "Second Demo Bank");
        userPaymentMethod(cid, "BANK_TRANSFER", "Cid Example", "US00 7777 8888 9999", "First Demo Bank");

        Advert first = seedAdvert("ADV-1001", "sell", "BTC", "USD", "US", ann, 42000, 0.9, 0.002, 0.5, "BANK_TRANSFER",
                now - 3 * 86_400_000L);
        OtcRoutes.seedTrade(this, first, bob, 0.1, 2 * 86_400_000L, 5);
        seedAdvert("ADV-1002", "buy", "BTC", "USD", "US", bob, 41800, 0.5, 0.002, 0.35, "BANK_TRANSFER", now - 2_400_000);
        seedAdvert("ADV-1003", "sell", "ETH", "EUR", "DE", bob, 2670, 4, 0.02, 3, "BANK_TRANSFER", now - 1_200_000);
        seedAdvert("ADV-1004", "buy", "USDT", "USD", "US", cid, 1.01, 900, 20, 900, "BANK_TRANSFER", now - 600_000);

        relate(ann, bob, "TRUST");
        relate(bob, ann, "TRUST");

        news("NEWS-1", "Ann", "New coin pairs listed", "ETH/USDT and BTC/USDT can now be traded.", now - 86_400_000);
        news("NEWS-2", "Bob", "Maintenance finished", "Deposits and withdrawals run again.", now - 7_200_000);
        banner("NEWS-1", "banner-1");
        banner("NEWS-2", "banner-2");

        market.seed(now);
        for (Account account : accounts.values()) {
            notify(account, "Welcome to the exchange, " + account.displayName + "!");
        }
        events.clear();
    }

    // ---------------------------------------------------------------- catalogue seed

    private void currency(String code, String name, String symbol, int roundTo, double perUsd) {
        currencies.put(code, Json.obj("id", "cur-" + code.toLowerCase(Locale.ROOT), "name", name, "code", code,
                "symbol", symbol, "round_to", roundTo));
        fiatPerUsd.put(code, perUsd);
    }

    private void paymentMethod(String code, String name, int type) {
        paymentMethods.put(code, Json.obj("id", "pm-" + code.toLowerCase(Locale.ROOT), "code", code, "name", name,
                "type", type, "active", true));
    }

    private void country(String code, String name, String phoneCode, String currency, String... methods) {
        JsonArray list = new JsonArray();
        for (String method : methods) {
            list.add(paymentMethods.get(method).deepCopy());
        }
        countries.put(code, Json.obj("id", "cty-" + code.toLowerCase(Locale.ROOT), "code", code, "name", name,
                "phone_code", phoneCode, "currency", currencies.get(currency).deepCopy(), "payment_method", list));
    }

    private void coin(String code, String name, int roundTo, double withdrawFee, double usd) {
        coins.put(code, Json.obj("id", "coin-" + code.toLowerCase(Locale.ROOT), "code", code, "symbol", code,
                "name", name, "type", "OTC", "deposit_fee", 0.0, "withdraw_fee", withdrawFee, "trading_fee", otcFeeRate,
                "address_extended", false, "min_amount", withdrawFee * 2, "max_confirmation", 3.0,
                "is_round_to", roundTo, "enable", true, "is_ready", true));
        usdPerCoin.put(code, usd);
    }

    private void seedCatalogue() {
        packages.add(Json.obj("id", "pkg-1h", "name", "Top for 1 hour", "code", "TOP_1H", "duration", 1, "unit", "1",
                "currency_id", "coin-usdt", "currency_code", "USDT", "value", "1", "fee", 2.0, "active", true));
        packages.add(Json.obj("id", "pkg-3h", "name", "Top for 3 hours", "code", "TOP_3H", "duration", 3, "unit", "3",
                "currency_id", "coin-usdt", "currency_code", "USDT", "value", "3", "fee", 5.0, "active", true));
        packages.add(Json.obj("id", "pkg-5h", "name", "Top for 5 hours", "code", "TOP_5H", "duration", 5, "unit", "5",
                "currency_id", "coin-usdt", "currency_code", "USDT", "value", "5", "fee", 8.0, "active", true));
        reportReasons.add("The price is far from the market");
        reportReasons.add("The trader does not answer");
        reportReasons.add("Suspected fraud");
        reportReasons.add("Offensive message");
        helpTopics.add(Json.obj("type", "FAQs", "group", "Account", "title", "How do I verify my account?",
                "content", "Bind your e-mail and phone in Profile > Verification, then upload an identity document."));
        helpTopics.add(Json.obj("type", "FAQs", "group", "OTC", "title", "How does an OTC trade work?",
                "content", "The seller's coins are locked when the trade opens; the buyer pays, the seller releases."));
        helpTopics.add(Json.obj("type", "FAQs", "group", "Wallet", "title", "How long does a withdrawal take?",
                "content", "Withdrawals are sent once confirmed with your advance password and the e-mail code."));
        helpTopics.add(Json.obj("type", "Terms", "group", "Terms", "title", "Terms of use",
                "content", "Trading coins carries risk. You are responsible for keeping your passwords safe."));
        helpTopics.add(Json.obj("type", "Terms", "group", "Privacy", "title", "Privacy",
                "content", "We keep the data needed to run your account and nothing more."));
        ticketTypes.add(Json.obj("category", "HELP", "code", "GENERAL", "name", "General question",
                "required_login", false, "required_attachments", false));
        ticketTypes.add(Json.obj("category", "HELP", "code", "ACCOUNT", "name", "Account problem",
                "required_login", true, "required_attachments", false));
        ticketTypes.add(Json.obj("category", "HELP", "code", "DEPOSIT", "name", "Missing deposit",
                "required_login", true, "required_attachments", true));
        ticketTypes.add(Json.obj("category", "COMPLAINT", "code", "complain", "name", "Trade complaint",
                "required_login", true, "required_attachments", false));
        documentTypes.add(Json.obj("code", "PASSPORT", "name", "Passport", "link_icon", "/images/doc-passport.png"));
        documentTypes.add(Json.obj("code", "ID_CARD", "name", "Identity card", "link_icon", "/images/doc-id.png"));
        documentTypes.add(Json.obj("code", "DRIVING_LICENSE", "name", "Driving licence", "link_icon", "/images/doc-dl.png"));
        advanceTicketTypes.add(Json.obj("code", "PROOF_OF_ADDRESS", "name", "Proof of address",
                "required_login", true, "required_attachments", true));
        advanceTicketTypes.add(Json.obj("code", "SOURCE_OF_FUNDS", "name", "Source of funds",
                "required_login", true, "required_attachments", false));
        coinInfo.put("BTC", Json.obj("market_cap", "820000000000", "rank", 1, "circulating_supply", "19600000",
                "max_supply", "21000000", "total_supply", "19600000", "issue_date", "2009-01-03", "issue_price", "0",
                "about", "The first decentralised digital currency."));
        coinInfo.put("ETH", Json.obj("market_cap", "350000000000", "rank", 2, "circulating_supply", "120000000",
                "max_supply", "", "total_supply", "120000000", "issue_date", "2015-07-30", "issue_price", "0.31",
                "about", "A programmable blockchain with its own coin."));
        coinInfo.put("USDT", Json.obj("market_cap", "90000000000", "rank", 3, "circulating_supply", "90000000000",
                "max_supply", "", "total_supply", "90000000000", "issue_date", "2014-10-06", "issue_price", "1",
                "about", "A coin that follows the US dollar."));
    }

    private void news(String code, String author, String title, String content, long createdAt) {
        news.add(Json.obj("code", code, "created_by", author, "created_at", createdAt, "title", title,
                "content", content, "image_url", "/images/" + code.toLowerCase(Locale.ROOT) + ".png"));
    }

    private void banner(String code, String image) {
        banners.add(Json.obj("content_code", code, "image_url", "/images/" + image + ".png"));
    }

    private Account account(String email, String password, String displayName, String countryCode, int tradeCount,
                            double ratings) {
        Account account = newAccount();
        account.email = email;
        account.password = password;
        account.displayName = displayName;
        account.countryCode = countryCode;
        account.seedTradeCount = tradeCount;
        account.seedRatingCount = tradeCount;
        account.seedRatingSum = ratings * tradeCount;
        return account;
    }

    private void deposit(Account account, String walletType, String coin, double amount, long time) {
        Wallet wallet = wallet(account, walletType, coin);
        long units = Json.units(amount);
        wallet.available += units;
        WalletTx tx = record(account, wallet, "DEPOSIT", units);
        tx.created = time;
        tx.updated = time;
        tx.address = wallet.address;
        tx.txId = hex(sha256(wallet.address + ":" + time)).substring(0, 32);
    }

    private void userPaymentMethod(Account account, String code, String name, String number, String bank) {
        UserPaymentMethod method = new UserPaymentMethod();
        method.id = nextId("upm-");
        method.code = code;
        method.beneficiaryName = name;
        method.accountNumber = number;
        method.bankName = bank;
        method.branch = "Main";
        account.paymentMethods.add(method);
    }

    private Advert seedAdvert(String code, String type, String coin, String currency, String country, Account owner,
                            double price, double volume, double minLimit, double maxLimit, String method, long created) {
        Advert advert = new Advert(code, type, coin, currency, country, owner, price, Json.units(volume), created);
        advert.minLimit = minLimit;
        advert.maxLimit = maxLimit;
        advert.margin = Json.round((price / fiatRate(coin, currency) - 1) * 100, 2);
        advert.paymentMethods.add(method);
        advert.timeOfPayment = tradePaymentSeconds;
        advert.message = "Please pay within 15 minutes.";
        if ("sell".equals(type)) {
            Wallet wallet = wallet(owner, "OTC", coin);
            wallet.available -= advert.volume;
            wallet.advLocked += advert.volume;
        }
        adverts.add(advert);
        return advert;
    }

    private void relate(Account from, Account to, String type) {
        from.relations.put(to.id, type);
    }

    // ---------------------------------------------------------------- accounts and sessions

    Account newAccount() {
        Account account = new Account();
        account.userCode = "U" + (1000 + accounts.size());
        accounts.put(account.id, account);
        for (String coin : coins.keySet()) {
            wallet(account, "OTC", coin);
            wallet(account, "EXCHANGE", coin);
        }
        return account;
    }

    /** Lapses what time has ended: unpaid OTC trades, unconfirmed withdrawals. Runs before every request. */
    void tick() {
        OtcRoutes.expireTrades(this);
        WalletRoutes.expireWithdrawals(this);
    }

    Account accountForToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return null;
        }
        session.updated = System.currentTimeMillis();
        return accounts.get(session.accountId);
    }

    Account accountByCode(String code) {
        if (code == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (code.equals(account.userCode) || code.equals(account.id)) {
                return account;
            }
        }
        return null;
    }

    Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    /** A phone matches with or without its country code: "5550101", "+15550101" and "15550101" all find Ann. */
    Account accountByPhone(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (account.phone == null) {
                continue;
            }
            String own = account.phone.replaceAll("[^0-9]", "");
            String code = account.phoneCode == null ? "" : account.phoneCode.replaceAll("[^0-9]", "");
            if (digits.equals(own) || digits.equals(code + own) || digits.equals("0" + own)) {
                return account;
            }
        }
        return null;
    }

    boolean isOnline(Account account) {
        long since = System.currentTimeMillis() - 15 * 60_000L;
        for (Session session : sessions.values()) {
            if (session.accountId.equals(account.id) && session.updated >= since) {
                return true;
            }
        }
        return false;
    }

    /** Completed OTC trades of the account (live) plus those from before the seed. */
    int tradeCount(Account account) {
        int count = account.seedTradeCount;
        for (Trade trade : trades) {
            if (trade.involves(account) && "completed".equals(trade.status)) {
                count++;
            }
        }
        return count;
    }

    double ratings(Account account) {
        double sum = account.seedRatingSum;
        int count = account.seedRatingCount;
        for (Trade trade : trades) {
            if (trade.buyer == account && trade.buyerRating != null) {
                sum += trade.buyerRating;
                count++;
            }
            if (trade.seller == account && trade.sellerRating != null) {
                sum += trade.sellerRating;
                count++;
            }
        }
        return count == 0 ? 0 : Json.round(sum / count, 2);
    }

    /** How many accounts trust this one. */
    int trustedBy(Account account) {
        int count = 0;
        for (Account other : accounts.values()) {
            if ("TRUST".equals(other.relations.get(account.id))) {
                count++;
            }
        }
        return count;
    }

    String relation(Account from, Account to) {
        return from == null || to == null ? null : from.relations.get(to.id);
    }

    boolean blockedEitherWay(Account a, Account b) {
        return "BLOCK".equals(relation(a, b)) || "BLOCK".equals(relation(b, a));
    }

    /** Total fiat (USD) volume of completed trades of the account. */
    double tradeVolumeUsd(Account account, Account with) {
        double volume = 0;
        for (Trade trade : trades) {
            if (trade.involves(account) && "completed".equals(trade.status)
                    && (with == null || trade.involves(with))) {
                volume += usdValue(trade.advert.coin, trade.quantity);
            }
        }
        return Json.round(volume, 2);
    }

    // ---------------------------------------------------------------- wallets

    Wallet wallet(Account account, String type, String coin) {
        String key = type + ":" + coin;
        Wallet wallet = account.wallets.get(key);
        if (wallet == null) {
            wallet = new Wallet();
            wallet.id = "w-" + type.toLowerCase(Locale.ROOT) + "-" + coin.toLowerCase(Locale.ROOT) + "-" + account.userCode;
            wallet.type = type;
            wallet.coin = coin;
            wallet.address = coin.charAt(0) + hex(sha256(account.id + ":" + key)).substring(0, 33);
            account.wallets.put(key, wallet);
        }
        return wallet;
    }

    Wallet walletByAddress(String address) {
        for (Account account : accounts.values()) {
            for (Wallet wallet : account.wallets.values()) {
                if (wallet.address.equalsIgnoreCase(address.trim())) {
                    return wallet;
                }
            }
        }
        return null;
    }

    Account ownerOf(Wallet wallet) {
        for (Account account : accounts.values()) {
            if (account.wallets.containsValue(wallet)) {
                return account;
            }
        }
        return null;
    }

    WalletTx record(Account account, Wallet wallet, String type, long amount) {
        WalletTx tx = new WalletTx();
        tx.id = nextId("tx-");
        tx.accountId = account.id;
        tx.walletType = wallet.type;
        tx.coin = wallet.coin;
        tx.type = type;
        tx.amount = amount;
        walletHistory.add(tx);
        return tx;
    }

    double usdValue(String coin, long units) {
        return Json.amount(units) * usdPerCoin.getOrDefault(coin, 0.0);
    }

    /** Fixed rate of one coin in a fiat currency (USD when unknown). */
    double fiatRate(String coin, String currency) {
        return usdPerCoin.getOrDefault(coin, 0.0) * fiatPerUsd.getOrDefault(currency, 1.0);
    }

    /** The fiat an account values its wallets in: its country's currency, else USD. */
    String fiatOf(Account account) {
        JsonObject country = account == null ? null : countries.get(account.countryCode);
        return country == null ? "USD" : country.getAsJsonObject("currency").get("code").getAsString();
    }

    // ---------------------------------------------------------------- codes, 2FA, notifications, events

    /** A fresh random 6-digit code under key; only the state holds it (a test may read {@link #codes}). */
    String issueCode(String key) {
        Code code = new Code();
        code.value = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        code.expires = System.currentTimeMillis() + codeLifetimeMillis;
        codes.put(key, code);
        return code.value;
    }

    /** True and the code is used up when value is the live code under key. */
    boolean useCode(String key, String value) {
        Code code = codes.get(key);
        if (code == null || value == null || code.expires < System.currentTimeMillis() || !code.value.equals(value.trim())) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /**
     * The authenticator's code, TOTP as RFC 6238 gives it: HMAC-SHA1 keyed with the base32-decoded secret over
     * the 8-byte big-endian count of 30 s steps since the epoch, dynamically truncated (RFC 4226) to 6 digits.
     * The current and the neighbouring steps are accepted.
     */
    static String authenticatorCode(String secret, long timeMillis) {
        byte[] key = new byte[secret.length() * 5 / 8];
        for (int i = 0, buffer = 0, bits = 0, n = 0; n < key.length; i++) {
            buffer = buffer << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(secret.charAt(i));
            if ((bits += 5) >= 8) {
                key[n++] = (byte) (buffer >> (bits -= 8));
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30_000L).array());
            int value = ByteBuffer.wrap(hash, hash[hash.length - 1] & 0xf, 4).getInt() & 0x7fffffff;
            return String.format(Locale.ROOT, "%06d", value % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean authenticatorAccepts(String secret, String code) {
        if (secret == null || code == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        for (long shift = -30_000L; shift <= 30_000L; shift += 30_000L) {
            if (authenticatorCode(secret, now + shift).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    String newAuthenticatorSecret() {
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder secret = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            secret.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return secret.toString();
    }

    void notify(Account account, String text) {
        Notification notification = new Notification();
        notification.id = nextId("msg-");
        notification.accountId = account.id;
        notification.text = text;
        notifications.add(notification);
    }

    /** Queues a socket.io event for a room of a namespace ("/" or "/chart"), or for an account's sockets. */
    void emitToRoom(String namespace, String room, String name, JsonObject payload) {
        events.add(new Event(namespace, room, null, name, payload));
    }

    void emitToAccount(Account account, String name, JsonObject payload) {
        events.add(new Event("/", null, account.id, name, payload));
    }

    List<Event> drainEvents() {
        List<Event> drained = new ArrayList<>(events);
        events.clear();
        return drained;
    }

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format(Locale.ROOT, "%02x", b));
        }
        return text.toString();
    }

    // ---------------------------------------------------------------- shared JSON views

    /** The app's TraderProfile of account as seen by viewer (viewer may be null for a guest). */
    JsonObject traderJson(Account account, Account viewer) {
        JsonObject country = countries.get(account.countryCode);
        String relation = relation(viewer, account);
        return Json.obj("id", account.id, "user_code", account.userCode, "display_name", account.displayName,
                "avatar", account.avatar, "trade_count", tradeCount(account), "ratings", ratings(account),
                "trusted", trustedBy(account), "level", account.level, "is_online", isOnline(account),
                "currency", country == null ? null : country.get("currency").deepCopy(),
                "your_status_relationship", viewer == null ? null
                        : Json.obj("user_code", viewer.userCode, "type", relation),
                "is_owner", viewer != null && viewer == account, "volume", tradeVolumeUsd(account, null),
                "description", account.description);
    }

    /** The app's Advert (a superset of Advertisement2, which the home screen reads). */
    JsonObject advertJson(Advert advert, Account viewer) {
        JsonArray methods = new JsonArray();
        for (String code : advert.paymentMethods) {
            JsonObject method = paymentMethods.get(code);
            if (method != null) {
                methods.add(method.deepCopy());
            }
        }
        JsonObject pkg = null;
        if (advert.packageId != null && advert.promotedUntil > System.currentTimeMillis()) {
            pkg = packageById(advert.packageId);
        }
        double rounded = Json.round(advert.price, currencyRoundTo(advert.currency));
        return Json.obj("advs_code", advert.code, "type", advert.type, "coin", Json.copy(coins.get(advert.coin)),
                "currency", Json.copy(currencies.get(advert.currency)), "country", Json.copy(countries.get(advert.country)),
                "account", traderJson(advert.owner, viewer), "price", rounded, "volume", Json.amount(advert.volume),
                "min_limit", plain(advert.minLimit), "max_limit", plain(advert.maxLimit), "margin", advert.margin,
                "price_limit", advert.priceLimit, "payment_method", methods, "package", pkg == null ? null : pkg.deepCopy(),
                "message", advert.message, "time_of_payment", advert.timeOfPayment,
                "status", advert.open ? "active" : "close", "active", advert.open,
                "verified", advert.verified, "trusted", advert.trusted,
                "created_at", advert.created, "updated_at", advert.updated,
                "created_by", advert.owner.userCode, "updated_by", advert.owner.userCode,
                "is_trusted_of_acc_search", "TRUST".equals(relation(viewer, advert.owner)),
                "is_trusted_acc_of_advs", "TRUST".equals(relation(advert.owner, viewer)));
    }

    JsonObject packageById(String id) {
        for (JsonObject pkg : packages) {
            if (pkg.get("id").getAsString().equals(id) || pkg.get("code").getAsString().equals(id)) {
                return pkg;
            }
        }
        return null;
    }

    int currencyRoundTo(String currency) {
        JsonObject json = currencies.get(currency);
        return json == null ? 2 : json.get("round_to").getAsInt();
    }

    static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    Advert advert(String code) {
        for (Advert advert : adverts) {
            if (advert.code.equals(code)) {
                return advert;
            }
        }
        return null;
    }
}
