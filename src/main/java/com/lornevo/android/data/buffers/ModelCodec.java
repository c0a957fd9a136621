/*
 * Serialises login profile data into a FlatBuffers root table and back, storing the bytes as a
 * Base64 string plus a start position so they can be kept as text. Each public encode method
 * creates its own FlatBufferBuilder. It writes a profile record through one of the private write
 * helpers, adds the token string and finishes the root. It then packs the Base64 of the builder's
 * whole backing array, with the buffer position, into PrefData. Three helpers copy a decoded
 * RecordTable slot by slot and swap in one new value, while writeUserProfile builds the record
 * fresh from a UserProfile; decode reverses the packing.
 */
package com.lornevo.android.data.buffers;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.LoginResponse;
import com.lornevo.android.data.model2.UserProfile;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ModelCodec {
    /**
     * Stateless singleton: no field holds a builder or buffer, so each call works only on the
     * builder it creates itself.
     */
    public static final ModelCodec INSTANCE = new ModelCodec();

    private ModelCodec() { }

    /**
     * Writes a ProfileInfo table and returns its offset in _builder, which the caller must pass
     * into a parent table that has not been started yet. Null strings become empty strings, so
     * each field gets a string offset rather than being left out.
     */
    private final int writeProfileInfo(ProfileInfo profileInfo, FlatBufferBuilder _builder) {
        String name = profileInfo.getName();
        // Strings are created before createProfileInfo calls startObject, because FlatBuffers
        // cannot build a string while a table is open; moving these calls after startObject would
        // make the builder throw.
        int offName = _builder.createString((CharSequence)(name == null ? "" : name));
        String title = profileInfo.getTitle();
        int offTitle = _builder.createString((CharSequence)(title == null ? "" : title));
        String subtitle = profileInfo.getSubtitle();
        int offSubtitle = _builder.createString((CharSequence)(subtitle == null ? "" : subtitle));
        return ProfileInfo.createProfileInfo(_builder, offName, offTitle, offSubtitle);
    }

    /**
     * Stores a Country in the three-string ProfileInfo layout: id goes into the name field, name
     * into title and code into subtitle, so a reader must use getName to get the id back. Nulls
     * become empty strings.
     */
    private final int writeUserInfo(Country country, FlatBufferBuilder _builder) {
        String id = country.getId();
        int offId = _builder.createString((CharSequence)(id == null ? "" : id));
        String name = country.getName();
        int offName = _builder.createString((CharSequence)(name == null ? "" : name));
        String code = country.getCode();
        int offCode = _builder.createString((CharSequence)(code == null ? "" : code));
        return ProfileInfo.createProfileInfo(_builder, offId, offName, offCode);
    }

    /**
     * Builds a full RecordTable from a UserProfile. Each value lands in the slot given by its
     * argument position in createRecordTable, not by the local variable name, which often differs
     * from the field it carries: offName holds userId (slot 4) and offSettleMin holds avatar (slot
     * 30). Missing numbers become 0, missing booleans false and missing strings empty.
     */
    private final int writeUserProfile(UserProfile profileModel, FlatBufferBuilder _builder) {
        String userId = profileModel.getUserId();
        int offName = _builder.createString((CharSequence)(userId == null ? "" : userId));
        String language = profileModel.getLanguage();
        int offDicountRate = _builder.createString((CharSequence)(language == null ? "" : language));
        String auth2 = profileModel.getAuth2();
        int offEn = _builder.createString((CharSequence)(auth2 == null ? "" : auth2));
        Integer tradeCountValue = profileModel.getTradeCount();
        // A null count is stored as 0, so after decoding a real zero and a missing value look the
        // same.
        int tradeCount = tradeCountValue != null ? tradeCountValue.intValue() : 0;
        Double ratingsValue = profileModel.getRatings();
        double ratings = ratingsValue != null ? ratingsValue.doubleValue() : 0.0;
        Integer trustedValue = profileModel.getTrusted();
        int trusted = trustedValue != null ? trustedValue.intValue() : 0;
        Integer levelValue = profileModel.getLevel();
        int level = levelValue != null ? levelValue.intValue() : 0;
        String email = profileModel.getEmail();
        int offUserId = _builder.createString((CharSequence)(email == null ? "" : email));
        // created and updated fill the two long slots 20 and 22, the same positions the copy
        // helpers fill from getLongSlot20 and getLongSlot22.
        Long created = profileModel.getCreated();
        long stopId = created != null ? created.longValue() : 0L;
        Long updated = profileModel.getUpdated();
        long api = updated != null ? updated.longValue() : 0L;
        String phone = profileModel.getPhone();
        int offMin = _builder.createString((CharSequence)(phone == null ? "" : phone));
        String phoneCode = profileModel.getPhoneCode();
        int offApi = _builder.createString((CharSequence)(phoneCode == null ? "" : phoneCode));
        String displayName = profileModel.getDisplayName();
        int offSymbol = _builder.createString((CharSequence)(displayName == null ? "" : displayName));
        String avatar = profileModel.getAvatar();
        int offSettleMin = _builder.createString((CharSequence)(avatar == null ? "" : avatar));
        Boolean active = profileModel.getActive();
        boolean stopSymbol = active != null ? active.booleanValue() : false;
        String gender = profileModel.getGender();
        int offSettleId = _builder.createString((CharSequence)(gender == null ? "" : gender));
        String userCode = profileModel.getUserCode();
        int offIndex = _builder.createString((CharSequence)(userCode == null ? "" : userCode));
        String dob = profileModel.getDob();
        int offNonce = _builder.createString((CharSequence)(dob == null ? "" : dob));
        String address = profileModel.getAddress();
        int offPrice = _builder.createString((CharSequence)(address == null ? "" : address));
        String city = profileModel.getCity();
        int offTotalQty = _builder.createString((CharSequence)(city == null ? "" : city));
        String postCode = profileModel.getPostCode();
        int offExecQty = _builder.createString((CharSequence)(postCode == null ? "" : postCode));
        Country country = profileModel.getCountry();
        // A missing country is replaced by an empty Country so slot 46 still gets a nested table,
        // holding three empty strings.
        if (country == null) {
            country = new Country();
        }
        // The nested table is finished here, before createRecordTable opens the parent table, for
        // the same no-nesting rule that applies to the strings.
        int offOrderType = writeUserInfo(country, _builder);
        Boolean verifyPhone = profileModel.getVerifyPhone();
        boolean settleAssetId = verifyPhone != null ? verifyPhone.booleanValue() : false;
        Boolean verifyEmail = profileModel.getVerifyEmail();
        boolean quantity2 = verifyEmail != null ? verifyEmail.booleanValue() : false;
        Boolean hasSetAdvancePw = profileModel.getHasSetAdvancePw();
        boolean marginLevel = hasSetAdvancePw != null ? hasSetAdvancePw.booleanValue() : false;
        Boolean hasSetTwoFactorValue = profileModel.getHasSetTwoFactor();
        boolean hasSetTwoFactor = hasSetTwoFactorValue != null ? hasSetTwoFactorValue.booleanValue() : false;
        Long firstTrade = profileModel.getFirstTrade();
        long firstTradeTs = firstTrade != null ? firstTrade.longValue() : 0L;
        String description = profileModel.getDescription();
        int offPrice2 = _builder.createString((CharSequence)(description == null ? "" : description));
        String realName = profileModel.getRealName();
        int offTotalQty2 = _builder.createString((CharSequence)(realName == null ? "" : realName));
        Boolean payFeeWithTokenValue = profileModel.getIcbxPayForFee();
        boolean payFeeWithToken = payFeeWithTokenValue != null ? payFeeWithTokenValue.booleanValue() : false;
        // Argument order fixes the slots: after the country offset (46) come verifyPhone (48),
        // verifyEmail (50), hasSetAdvancePw (52), hasSetTwoFactor (54), firstTrade (56),
        // description (58), realName (60) and the getIcbxPayForFee flag (62).
        return RecordTable.createRecordTable(_builder, offName, offDicountRate,
                offEn, tradeCount, ratings, trusted, level, offUserId, stopId, api, offMin, offApi, offSymbol, offSettleMin, stopSymbol, offSettleId,
                offIndex, offNonce, offPrice, offTotalQty, offExecQty, offOrderType,
                settleAssetId, quantity2, marginLevel, hasSetTwoFactor, firstTradeTs, offPrice2, offTotalQty2, payFeeWithToken);
    }

    // Copies the record, replacing the string in slot 30 with the given value.
    private final int writeProfileWithName(RecordTable p, String socketUrl, FlatBufferBuilder _builder) {
        // Every slot of the existing record is read and passed back to createRecordTable in the
        // same position, since the record is rebuilt in the new builder rather than edited in
        // place; only slot 30 differs.
        String stringSlot4 = p.getStringSlot4();
        int offName = _builder.createString((CharSequence)(stringSlot4 == null ? "" : stringSlot4));
        String stringSlot6 = p.getStringSlot6();
        int offDicountRate = _builder.createString((CharSequence)(stringSlot6 == null ? "" : stringSlot6));
        String stringSlot8 = p.getStringSlot8();
        int offEn = _builder.createString((CharSequence)(stringSlot8 == null ? "" : stringSlot8));
        // Scalars need no offset and can be read at any point, but all strings must be created
        // before createRecordTable starts the table.
        int tradeCount = p.getIntSlot10();
        double ratings = p.getDoubleSlot12();
        int trusted = p.getIntSlot14();
        int level = p.getIntSlot16();
        String stringSlot18 = p.getStringSlot18();
        int offUserId = _builder.createString((CharSequence)(stringSlot18 == null ? "" : stringSlot18));
        long stopId = p.getLongSlot20();
        long api = p.getLongSlot22();
        String stringSlot24 = p.getStringSlot24();
        int offMin = _builder.createString((CharSequence)(stringSlot24 == null ? "" : stringSlot24));
        String stringSlot26 = p.getStringSlot26();
        int offApi = _builder.createString((CharSequence)(stringSlot26 == null ? "" : stringSlot26));
        String stringSlot28 = p.getStringSlot28();
        int offSymbol = _builder.createString((CharSequence)(stringSlot28 == null ? "" : stringSlot28));
        // Replaces slot 30, the position writeUserProfile fills from the avatar; a null socketUrl
        // is written as an empty string.
        int offSettleMin = _builder.createString(socketUrl != null ? (CharSequence)socketUrl : (CharSequence)"");
        boolean qtyMin = p.getBooleanSlot32();
        String stringSlot34 = p.getStringSlot34();
        int offQtyMin = _builder.createString((CharSequence)(stringSlot34 == null ? "" : stringSlot34));
        String stringSlot36 = p.getStringSlot36();
        int offPriceMin = _builder.createString((CharSequence)(stringSlot36 == null ? "" : stringSlot36));
        String stringSlot38 = p.getStringSlot38();
        int offTimeStamp = _builder.createString((CharSequence)(stringSlot38 == null ? "" : stringSlot38));
        String stringSlot40 = p.getStringSlot40();
        int offUserUUID = _builder.createString((CharSequence)(stringSlot40 == null ? "" : stringSlot40));
        String stringSlot42 = p.getStringSlot42();
        int offTemp = _builder.createString((CharSequence)(stringSlot42 == null ? "" : stringSlot42));
        String stringSlot44 = p.getStringSlot44();
        int offTemp2 = _builder.createString((CharSequence)(stringSlot44 == null ? "" : stringSlot44));
        ProfileInfo profileInfo = p.getNestedSlot46();
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        // The nested slot-46 table is copied by rewriting its three strings, and it must be
        // finished before the parent record is started.
        int atpWallet = writeProfileInfo(profileInfo, _builder);
        boolean atpWalletBalance = p.getBooleanSlot48();
        boolean isCapped = p.getBooleanSlot50();
        boolean forBidden = p.getBooleanSlot52();
        boolean effectivePrice = p.getBooleanSlot54();
        long contractValue = p.getLongSlot56();
        String stringSlot58 = p.getStringSlot58();
        int offClosePostionOrderType = _builder.createString((CharSequence)(stringSlot58 == null ? "" : stringSlot58));
        String stringSlot60 = p.getStringSlot60();
        int offClosePostionTimeInForce =
                _builder.createString((CharSequence)(stringSlot60 == null ? "" : stringSlot60));
        boolean atpWalletBool = p.getBooleanSlot62();
        return RecordTable.createRecordTable(_builder, offName, offDicountRate,
                offEn, tradeCount, ratings, trusted, level, offUserId, stopId, api, offMin,
                offApi, offSymbol, offSettleMin, qtyMin, offQtyMin, offPriceMin, offTimeStamp,
                offUserUUID, offTemp, offTemp2, atpWallet, atpWalletBalance, isCapped, forBidden,
                effectivePrice, contractValue, offClosePostionOrderType, offClosePostionTimeInForce,
                atpWalletBool);
    }

    // Copies the record, replacing the flag in slot 62 with the given value.
    private final int writeProfileWithFlag(RecordTable p, boolean currentRole, FlatBufferBuilder _builder) {
        // Same slot-by-slot copy as writeProfileWithName, except slot 30 keeps its stored string
        // and slot 62 takes currentRole.
        String stringSlot4 = p.getStringSlot4();
        int offName = _builder.createString((CharSequence)(stringSlot4 == null ? "" : stringSlot4));
        String stringSlot6 = p.getStringSlot6();
        int offDicountRate = _builder.createString((CharSequence)(stringSlot6 == null ? "" : stringSlot6));
        String stringSlot8 = p.getStringSlot8();
        int offEn = _builder.createString((CharSequence)(stringSlot8 == null ? "" : stringSlot8));
        int tradeCount = p.getIntSlot10();
        double ratings = p.getDoubleSlot12();
        int trusted = p.getIntSlot14();
        int level = p.getIntSlot16();
        String stringSlot18 = p.getStringSlot18();
        int offUserId = _builder.createString((CharSequence)(stringSlot18 == null ? "" : stringSlot18));
        long stopId = p.getLongSlot20();
        long api = p.getLongSlot22();
        String stringSlot24 = p.getStringSlot24();
        int offMin = _builder.createString((CharSequence)(stringSlot24 == null ? "" : stringSlot24));
        String stringSlot26 = p.getStringSlot26();
        int offApi = _builder.createString((CharSequence)(stringSlot26 == null ? "" : stringSlot26));
        String stringSlot28 = p.getStringSlot28();
        int offSymbol = _builder.createString((CharSequence)(stringSlot28 == null ? "" : stringSlot28));
        String stringSlot30 = p.getStringSlot30();
        int offSettleMin = _builder.createString((CharSequence)(stringSlot30 == null ? "" : stringSlot30));
        boolean qtyMin = p.getBooleanSlot32();
        String stringSlot34 = p.getStringSlot34();
        int offQtyMin = _builder.createString((CharSequence)(stringSlot34 == null ? "" : stringSlot34));
        String stringSlot36 = p.getStringSlot36();
        int offPriceMin = _builder.createString((CharSequence)(stringSlot36 == null ? "" : stringSlot36));
        String stringSlot38 = p.getStringSlot38();
        int offTimeStamp = _builder.createString((CharSequence)(stringSlot38 == null ? "" : stringSlot38));
        String stringSlot40 = p.getStringSlot40();
        int offUserUUID = _builder.createString((CharSequence)(stringSlot40 == null ? "" : stringSlot40));
        String stringSlot42 = p.getStringSlot42();
        int offTemp = _builder.createString((CharSequence)(stringSlot42 == null ? "" : stringSlot42));
        String stringSlot44 = p.getStringSlot44();
        int offTemp2 = _builder.createString((CharSequence)(stringSlot44 == null ? "" : stringSlot44));
        ProfileInfo profileInfo = p.getNestedSlot46();
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        int atpWallet = writeProfileInfo(profileInfo, _builder);
        boolean atpWalletBalance = p.getBooleanSlot48();
        boolean isCapped = p.getBooleanSlot50();
        boolean forBidden = p.getBooleanSlot52();
        boolean effectivePrice = p.getBooleanSlot54();
        long contractValue = p.getLongSlot56();
        String stringSlot58 = p.getStringSlot58();
        int offClosePostionOrderType = _builder.createString((CharSequence)(stringSlot58 == null ? "" : stringSlot58));
        String stringSlot60 = p.getStringSlot60();
        int offClosePostionTimeInForce =
                _builder.createString((CharSequence)(stringSlot60 == null ? "" : stringSlot60));
        // Slot 62 is the position writeUserProfile fills from getIcbxPayForFee; the value stored
        // in p is not used here.
        boolean atpWalletBool = currentRole;
        return RecordTable.createRecordTable(_builder, offName, offDicountRate, offEn, tradeCount,
                ratings, trusted, level, offUserId, stopId, api, offMin, offApi,
                offSymbol, offSettleMin, qtyMin, offQtyMin, offPriceMin, offTimeStamp,
                offUserUUID, offTemp, offTemp2, atpWallet, atpWalletBalance, isCapped,
                forBidden, effectivePrice, contractValue, offClosePostionOrderType,
                offClosePostionTimeInForce, atpWalletBool);
    }

    // Copies the record, replacing the flag in slot 52 with the given value.
    private final int writeProfileWithOrderedFlag(RecordTable p, boolean isInverse, FlatBufferBuilder _builder) {
        // Same copy again, with the stored slot-52 flag dropped and isInverse written in its
        // place.
        String stringSlot4 = p.getStringSlot4();
        int offName = _builder.createString((CharSequence)(stringSlot4 == null ? "" : stringSlot4));
        String stringSlot6 = p.getStringSlot6();
        int offDicountRate = _builder.createString((CharSequence)(stringSlot6 == null ? "" : stringSlot6));
        String stringSlot8 = p.getStringSlot8();
        int offEn = _builder.createString((CharSequence)(stringSlot8 == null ? "" : stringSlot8));
        int tradeCount = p.getIntSlot10();
        double ratings = p.getDoubleSlot12();
        int trusted = p.getIntSlot14();
        int level = p.getIntSlot16();
        String stringSlot18 = p.getStringSlot18();
        int offUserId = _builder.createString((CharSequence)(stringSlot18 == null ? "" : stringSlot18));
        long stopId = p.getLongSlot20();
        long api = p.getLongSlot22();
        String stringSlot24 = p.getStringSlot24();
        int offMin = _builder.createString((CharSequence)(stringSlot24 == null ? "" : stringSlot24));
        String stringSlot26 = p.getStringSlot26();
        int offApi = _builder.createString((CharSequence)(stringSlot26 == null ? "" : stringSlot26));
        String stringSlot28 = p.getStringSlot28();
        int offSymbol = _builder.createString((CharSequence)(stringSlot28 == null ? "" : stringSlot28));
        String stringSlot30 = p.getStringSlot30();
        int offSettleMin = _builder.createString((CharSequence)(stringSlot30 == null ? "" : stringSlot30));
        boolean qtyMin = p.getBooleanSlot32();
        String stringSlot34 = p.getStringSlot34();
        int offQtyMin = _builder.createString((CharSequence)(stringSlot34 == null ? "" : stringSlot34));
        String stringSlot36 = p.getStringSlot36();
        int offPriceMin = _builder.createString((CharSequence)(stringSlot36 == null ? "" : stringSlot36));
        String stringSlot38 = p.getStringSlot38();
        int offTimeStamp = _builder.createString((CharSequence)(stringSlot38 == null ? "" : stringSlot38));
        String stringSlot40 = p.getStringSlot40();
        int offUserUUID = _builder.createString((CharSequence)(stringSlot40 == null ? "" : stringSlot40));
        String stringSlot42 = p.getStringSlot42();
        int offTemp = _builder.createString((CharSequence)(stringSlot42 == null ? "" : stringSlot42));
        String stringSlot44 = p.getStringSlot44();
        int offTemp2 = _builder.createString((CharSequence)(stringSlot44 == null ? "" : stringSlot44));
        ProfileInfo profileInfo = p.getNestedSlot46();
        if (profileInfo == null) {
            profileInfo = new ProfileInfo();
        }
        int atpWallet = writeProfileInfo(profileInfo, _builder);
        boolean atpWalletBalance = p.getBooleanSlot48();
        boolean isCapped = p.getBooleanSlot50();
        // The variable named forBidden holds slot 54 here, not slot 52; it is passed after
        // isInverse, so it lands back in slot 54.
        boolean forBidden = p.getBooleanSlot54();
        long contractValue = p.getLongSlot56();
        String stringSlot58 = p.getStringSlot58();
        int offClosePostionOrderType = _builder.createString((CharSequence)(stringSlot58 == null ? "" : stringSlot58));
        String stringSlot60 = p.getStringSlot60();
        int offClosePostionTimeInForce =
                _builder.createString((CharSequence)(stringSlot60 == null ? "" : stringSlot60));
        boolean atpWalletBool = p.getBooleanSlot62();
        // Compared with the other copies, isInverse sits in the slot-52 position and forBidden in
        // the slot-54 position.
        return RecordTable.createRecordTable(_builder, offName, offDicountRate, offEn, tradeCount,
                ratings, trusted, level, offUserId, stopId, api, offMin,
                offApi, offSymbol, offSettleMin, qtyMin, offQtyMin, offPriceMin, offTimeStamp,
                offUserUUID, offTemp, offTemp2, atpWallet, atpWalletBalance, isCapped,
                isInverse, forBidden, contractValue, offClosePostionOrderType,
                offClosePostionTimeInForce, atpWalletBool);
    }

    /**
     * Re-encodes a decoded root with slot 30 of its record set to name, keeping the token from
     * slot 6. model's buffer is only read, so the returned PrefData is built entirely in the new
     * builder.
     */
    public final PrefData encodeWithName(RecordRootTable model, String name) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        // A fresh builder per call means separate calls share no state; the builder grows its
        // buffer as needed.
        FlatBufferBuilder _builder = new FlatBufferBuilder();
        RecordTable profileModel = model.getRecordTable();
        // Throws if the root has no record, instead of passing null into the copy helper.
        Intrinsics.checkExpressionValueIsNotNull((Object)profileModel, "model.profile()");
        int offProfile = writeProfileWithName(profileModel, name, _builder);
        // The token string is created after the record table is finished and before
        // createRootTable starts the root, keeping to the no-nesting rule.
        String token = model.getStringSlot6();
        int offToken = _builder.createString((CharSequence)(token == null ? "" : token));
        int offRecord = RecordRootTable.createRootTable(_builder, offProfile, offToken);
        // finish writes the root offset in front of the data, after which dataBuffer's position
        // marks where the finished bytes begin.
        _builder.finish(offRecord);
        ByteBuffer _dataBuffer = _builder.dataBuffer();
        // The whole backing array is encoded, including the unused space before position; Base64
        // flag 0 is DEFAULT, which inserts line breaks. For example, with a 1024-byte array and
        // 200 bytes of data, position is 824 and all 1024 bytes go into the string.
        String _data = Base64.encodeToString(_dataBuffer.array(), 0);
        Intrinsics.checkExpressionValueIsNotNull((Object)_data, "Base64.encodeToString(it.array(), Base64.DEFAULT)");
        // The position must be stored with the string, because decode needs it to find the root;
        // in the example above the first 824 bytes are unused space.
        int _position = _dataBuffer.position();
        PrefData prefData = new PrefData(_data, _position);
        // Clearing happens only after the string and position are taken, because it resets the
        // builder's buffer.
        _builder.clear();
        return prefData;
    }

    /**
     * Re-encodes a decoded root with slot 62 of its record set to currentRole; everything else,
     * including the token, is copied.
     */
    public final PrefData encodeWithFlag(RecordRootTable model, boolean currentRole) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        FlatBufferBuilder _builder = new FlatBufferBuilder();
        RecordTable profileModel = model.getRecordTable();
        Intrinsics.checkExpressionValueIsNotNull((Object)profileModel, "model.profile()");
        int offProfile = writeProfileWithFlag(profileModel, currentRole, _builder);
        String token = model.getStringSlot6();
        int offToken = _builder.createString((CharSequence)(token == null ? "" : token));
        int offRecord = RecordRootTable.createRootTable(_builder, offProfile, offToken);
        _builder.finish(offRecord);
        ByteBuffer _dataBuffer = _builder.dataBuffer();
        String _data = Base64.encodeToString(_dataBuffer.array(), 0);
        Intrinsics.checkExpressionValueIsNotNull((Object)_data, "Base64.encodeToString(it.array(), Base64.DEFAULT)");
        int _position = _dataBuffer.position();
        PrefData prefData = new PrefData(_data, _position);
        _builder.clear();
        return prefData;
    }

    /**
     * Encodes a fresh LoginResponse: the profile becomes the record, and the token goes into slot
     * 6 of the root.
     */
    public final PrefData encode(LoginResponse model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        FlatBufferBuilder _builder = new FlatBufferBuilder();
        UserProfile prof = model.getProfile();
        // A null profile becomes an empty UserProfile, so the record is still written, with empty
        // strings, zeros and false values.
        if (prof == null) {
            prof = new UserProfile();
        }
        int offProfile = writeUserProfile(prof, _builder);
        String token = model.getToken();
        // A null token is written as an empty string.
        int offToken = _builder.createString((CharSequence)(token == null ? "" : token));
        int offRecord = RecordRootTable.createRootTable(_builder, offProfile, offToken);
        _builder.finish(offRecord);
        ByteBuffer _dataBuffer = _builder.dataBuffer();
        String _data = Base64.encodeToString(_dataBuffer.array(), 0);
        Intrinsics.checkExpressionValueIsNotNull((Object)_data, "Base64.encodeToString(it.array(), Base64.DEFAULT)");
        int _position = _dataBuffer.position();
        PrefData prefData = new PrefData(_data, _position);
        _builder.clear();
        return prefData;
    }

    /**
     * Replaces the whole record with one built from profileModel, keeping only the token from
     * model's slot 6. Both arguments must be non-null, or the checks throw.
     */
    public final PrefData encodeWithProfileModel(RecordRootTable model, UserProfile profileModel) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(profileModel, "profileModel");
        FlatBufferBuilder _builder = new FlatBufferBuilder();
        int offProfile = writeUserProfile(profileModel, _builder);
        String token = model.getStringSlot6();
        int offToken = _builder.createString((CharSequence)(token == null ? "" : token));
        int offRecord = RecordRootTable.createRootTable(_builder, offProfile, offToken);
        _builder.finish(offRecord);
        ByteBuffer _dataBuffer = _builder.dataBuffer();
        String _data = Base64.encodeToString(_dataBuffer.array(), 0);
        Intrinsics.checkExpressionValueIsNotNull((Object)_data, "Base64.encodeToString(it.array(), Base64.DEFAULT)");
        int _position = _dataBuffer.position();
        PrefData prefData = new PrefData(_data, _position);
        _builder.clear();
        return prefData;
    }

    /**
     * Re-encodes a decoded root with slot 52 of its record set to isInverse, copying the rest of
     * the record and the token.
     */
    public final PrefData encodeSigned(RecordRootTable signModel, boolean isInverse) {
        Intrinsics.checkParameterIsNotNull(signModel, "signModel");
        FlatBufferBuilder _builder = new FlatBufferBuilder();
        RecordTable profileModel = signModel.getRecordTable();
        Intrinsics.checkExpressionValueIsNotNull((Object)profileModel, "signModel.profile()");
        int offProfile = writeProfileWithOrderedFlag(profileModel, isInverse, _builder);
        String token = signModel.getStringSlot6();
        int offToken = _builder.createString((CharSequence)(token == null ? "" : token));
        int offRecord = RecordRootTable.createRootTable(_builder, offProfile, offToken);
        _builder.finish(offRecord);
        ByteBuffer _dataBuffer = _builder.dataBuffer();
        String _data = Base64.encodeToString(_dataBuffer.array(), 0);
        Intrinsics.checkExpressionValueIsNotNull((Object)_data, "Base64.encodeToString(it.array(), Base64.DEFAULT)");
        int _position = _dataBuffer.position();
        PrefData prefData = new PrefData(_data, _position);
        _builder.clear();
        return prefData;
    }

    /**
     * Turns stored PrefData back into a readable root; the returned table reads its fields
     * directly from the decoded byte array.
     */
    public final RecordRootTable decode(PrefData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Decoding with flag 0 (DEFAULT) matches the encoder and accepts its line breaks. The
        // position must be restored before getRootAs, which reads the root offset at the buffer's
        // current position; left at 0, it would read the unused leading bytes instead.
        ByteBuffer buf = ByteBuffer.wrap(Base64.decode(data.getData(), 0));
        ((Buffer)buf).position(data.getPosition());
        RecordRootTable signModel = RecordRootTable.getRootAs(buf);
        Intrinsics.checkExpressionValueIsNotNull((Object)signModel, "SignModel.getRootAsSignModel(buf)");
        return signModel;
    }

    // Base64 of the whole backing array, plus the position where the encoded data starts.
    public static final class PrefData {
        @SerializedName("data")
        private String data;
        @SerializedName("position")
        private int position;

        public final String getData() {
            return this.data;
        }

        public final int getPosition() {
            return this.position;
        }

        /**
         * data must be non-null; the Base64 text and the position only make sense as a pair
         * produced by the same encode call.
         */
        public PrefData(String data, int position) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            this.data = data;
            this.position = position;
        }

        /**
         * Equal when both the Base64 text and the position match; the same reference returns true
         * at once.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PrefData) {
                    PrefData prefData = (PrefData)o;
                    if (Intrinsics.areEqual((Object)this.data, (Object)prefData.data)) {
                        if (this.position == prefData.position) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String currentData = this.data;
            // Combined as dataHash × 31 + position, for example data hash 10 and position 824 give
            // 10 × 31 + 824 = 1134; null data counts as 0.
            int dataHash = currentData != null ? currentData.hashCode() : 0;
            return dataHash * 31 + this.position;
        }

        @Override
        public String toString() {
            // The text includes the full Base64 payload, so it can be long.
            return "PrefData(data=" + this.data + ", position=" + this.position + ")";
        }
    }
}
