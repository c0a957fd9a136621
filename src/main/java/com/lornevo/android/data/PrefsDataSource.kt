/*
 * Persists the login session, security settings, cached market data and assorted tokens in a
 * PreferenceStore, mostly as JSON strings under fixed keys. The session lives under
 * PREFS_SIGN_MODEL as a ModelCodec.PrefData; gson2 reads and decodes it into a RecordRootTable,
 * and each update method takes that current value, re-encodes it with one change, saves it and
 * returns the decoded result. Reading, saving or observing the session also copies
 * recordTable.stringSlot4 into the shared companion userId, and observeSession additionally sets
 * ApiClient.token.
 */
package com.lornevo.android.data

import android.content.Context
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import com.google.common.base.Optional
import com.google.gson.Gson
import com.lornevo.android.data.model2.Coin
import com.lornevo.android.data.model2.ExchangeVerify
import com.lornevo.android.data.model2.FavoriteIndex
import com.lornevo.android.data.model2.FavoriteIndexItems
import com.lornevo.android.data.model2.LoginResponse
import com.lornevo.android.data.model2.MarketLists
import com.lornevo.android.data.model2.UserProfile
import com.lornevo.android.data.buffers.ModelCodec
import com.lornevo.android.data.buffers.RecordRootTable
import com.utilities.lib.cache.PreferenceStore

class PrefsDataSource(context: Context): PreferenceStore(context, "LocalDataSource", true) {
    /**
     * Returns null without writing when no session is stored, since the profile is merged into the
     * current record; otherwise the result is decoded from the same PrefData that was just saved.
     */
    fun saveLogin(model: UserProfile): RecordRootTable? {
        gson2?.let {
            ModelCodec.INSTANCE.encodeWithProfileModel(it, model)
                    .also { a ->
                        saveSignModel(a)
                    }.let {
                        return ModelCodec.INSTANCE.decode(it)
                    }
        }
        return null
    }

    fun getTouchIdEnabled(): Boolean? {
        return (getValue("PREF_KEY_TOUCH_ID_CONFIG", PreferenceStore.DataType.Boolean) as Boolean?)
    }

    fun saveTouchIdEnabled(enabled: Boolean) {
        setBoolean("PREF_KEY_TOUCH_ID_CONFIG", enabled)
    }

    fun savePattern(pattern: String) {
        setString("PREF_KEY_PATTERN_CONFIG", pattern)
    }

    fun getPattern(): String? {
        return (getValue("PREF_KEY_PATTERN_CONFIG", DataType.String) as String?)
    }

    fun clearPattern() {
        setString("PREF_KEY_PATTERN_CONFIG", null)
    }

    /**
     * Writes the key that gson2 reads and observeSession watches, so everything saved here must
     * stay in the PrefData format.
     */
    private fun saveSignModel(data: ModelCodec.PrefData) {
        setString("PREFS_SIGN_MODEL", toJson(data))
    }

    fun updateSessionRemember(remember: Boolean): RecordRootTable? {
        gson2?.let {
            ModelCodec.INSTANCE.encodeWithFlag(it, remember)
                    .also { a ->
                        saveSignModel(a)
                    }.let {
                        return ModelCodec.INSTANCE.decode(it)
                    }
        }
        return null
    }

    fun updateSessionToken(token: String?): RecordRootTable? {
        gson2?.let {
            ModelCodec.INSTANCE.encodeWithName(it, token)
                    .also { a ->
                        saveSignModel(a)
                    }.let {
                        return ModelCodec.INSTANCE.decode(it)
                    }
        }
        return null
    }

    /**
     * Unlike the update methods it needs no existing session: it replaces whatever is stored and
     * sets userId from the decoded record straight away.
     */
    fun saveSignedAccount(model: LoginResponse): RecordRootTable {
        val data = ModelCodec.INSTANCE.encode(model)
        setString("PREFS_SIGN_MODEL", toJson(data))
        return ModelCodec.INSTANCE.decode(data).also {
            userId = it.recordTable?.stringSlot4
        }
    }

    fun saveMaster(data: MarketLists) {
        setString("PREFS_MASTER_MODEL", toJson(data))
    }

    fun saveHomeConfig(data: ExchangeVerify) {
        setString("PREFS_HOME_CONFIG_MODEL", toJson(data))
    }

    fun getHomeConfig(): ExchangeVerify? {
        return (getValue("PREFS_HOME_CONFIG_MODEL", DataType.String) as String?)?.let {
            fromJson(it, ExchangeVerify::class.java)
        }
    }

    fun getMasterModel(): MarketLists? {
        return (getValue("PREFS_MASTER_MODEL", DataType.String) as String?)?.let {
            fromJson(it, MarketLists::class.java)
        }
    }

    /**
     * Each emitted Optional is mapped: absent stays absent, and stored JSON that parses to null
     * also becomes absent through fromNullable.
     */
    fun observeMaster(): Observable<Optional<MarketLists>> {
        return createObservable("PREFS_MASTER_MODEL", DataType.String).map { b ->
            if (b.isPresent()) {
                val tmp = b.get() as String
                Optional.fromNullable(fromJson(tmp, MarketLists::class.java))
            } else {
                Optional.absent()
            }
        }
    }

    /**
     * Null when no market list is cached, it has no coins, or no coin's symbol equals the
     * argument.
     */
    fun findItemByName(found: String?): Coin? = getMasterModel()?.coins?.find {
        found == it.symbol
    }
    /**
     * Not cached: every access reparses the stored JSON and decodes it, and updates userId when
     * the record has a recordTable.
     */
    val gson2: RecordRootTable?
        get() = (getValue("PREFS_SIGN_MODEL", DataType.String) as String?)?.let {
            fromJson(it, ModelCodec.PrefData::class.java)
        }?.let {
            ModelCodec.INSTANCE.decode(it)
        }.also {
            it?.recordTable?.let { emitter ->
                userId = emitter.stringSlot4
            }
        }

    fun updateSessionBiometric(biometric: Boolean): RecordRootTable? {
        gson2?.let {
            ModelCodec.INSTANCE.encodeSigned(it, biometric)
                    .also { a ->
                        saveSignModel(a)
                    }.let {
                        return ModelCodec.INSTANCE.decode(it)
                    }
        }
        return null
    }

    fun saveCoinAsset(value: String?) {
        setString("PREF_KEY_CURRENT_COIN_ASSET", value)
    }

    fun getCoinAsset(): String? {
        return getValue("PREF_KEY_CURRENT_COIN_ASSET", DataType.String) as String?
    }

    fun saveFavorites(items: List<FavoriteIndexItems>) {
        setString("PREF_KEY_FAVORITE_INDEX", Gson().toJson(FavoriteIndex(items)))
    }
    /**
     * Null when nothing is stored under the key or the JSON parses to null; the items come from
     * the FavoriteIndex wrapper written by saveFavorites.
     */
    fun getFavorites(): List<FavoriteIndexItems>? {
        val value = getValue("PREF_KEY_FAVORITE_INDEX", DataType.String) as String? ?: return null
        val favWrapper: FavoriteIndex? = Gson().fromJson(value, FavoriteIndex::class.java)
        return favWrapper?.items
    }

    fun saveTheme(theme: String) {
        setString("PREF_KEY_CURRENT_THEME", theme)
    }

    /**
     * Falls back to "dark" when no theme is stored.
     */
    fun getCurrentTheme(): String {
        return getValue("PREF_KEY_CURRENT_THEME", DataType.String) as String? ?: "dark"
    }

    fun observeSession(): Observable<Optional<RecordRootTable>> {
        return createObservable("PREFS_SIGN_MODEL", DataType.String).map { b ->
            if (b.isPresent()) {
                val tmp = b.get() as String
                // For each present value, stringSlot6 is assigned to ApiClient.token inside map,
                // before downstream observers run, while SessionSaver updates userId only after
                // they have handled the item.
                Optional.fromNullable(fromJson(tmp, ModelCodec.PrefData::class.java)?.let {
                    ModelCodec.INSTANCE.decode(it)
                }.also {
                    it?.let { session ->
                        ApiClient.token = session.stringSlot6
                    }
                })
            } else {
                Optional.absent()
            }
        }.doAfterNext(SessionSaver)

    }

    /**
     * Only the session, touch ID flag and pattern are reset; the touch ID flag is written as false
     * rather than cleared.
     */
    fun clearSession() {
        setString("PREFS_SIGN_MODEL", null)
        setBoolean("PREF_KEY_TOUCH_ID_CONFIG", false)
        setString("PREF_KEY_PATTERN_CONFIG", null)
    }

    /**
     * Passed to doAfterNext in observeSession; an absent Optional or a record without recordTable
     * leaves userId unchanged.
     */
    object SessionSaver : Consumer<Optional<RecordRootTable>> {
        override fun accept(t: Optional<RecordRootTable>) {
            t.orNull()?.recordTable?.let {
                userId = it.stringSlot4
            }
        }
    }

    fun saveToken(token: String) {
        setString("TOKEN_PUSHY", token)
    }

    fun saveXmppUsername(value: String?) {
        setString("PREF_KEY_XMPP_USERNAME", value)
    }

    fun getXmppUsername(): String? {
        return getValue("PREF_KEY_XMPP_USERNAME", DataType.String) as String?
    }

    fun saveXmppPassword(value: String?) {
        setString("PREF_KEY_XMPP_PASSWORD", value)
    }

    fun getXmppPassword(): String? {
        return getValue("PREF_KEY_XMPP_PASSWORD", DataType.String) as String?
    }

    /**
     * Gives an empty string when the stored value is null, otherwise the stored string from a
     * second read.
     */
    fun getPushyToken(): String {
        val token = getValue("TOKEN_PUSHY", DataType.String)
        return if (token == null) {
            ""
        } else {
            getValue("TOKEN_PUSHY", DataType.String) as String
        }
    }

    companion object {
        /**
         * Process-wide and shared by every instance; written from gson2, saveSignedAccount and
         * SessionSaver.
         */
        var userId: String? = null
    }
}
