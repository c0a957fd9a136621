/*
 * Wraps the app's account, verification, upload, help and profile requests in RxJava streams. The
 * network methods get the client from ServiceLocator.Companion.getRemoteSource, build a request
 * object where the call needs one, and map the ApiResponse through a mapper singleton or an inner
 * function; most then compose an ObservableSchedulerTransformer. Mappers that guard a payload or
 * message throw when it is missing, so that call ends in an error rather than a value. The
 * profile, avatar and verifyAccount paths also write to the local source through cacheProfile,
 * cacheByKey or cacheSwitchState. combineSnapshot joins the profile, status and history fetches
 * into one ProfileSnapshot.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.SingleTransformer;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.model2.Announcement;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.data.model2.UserPhoto;
import com.lornevo.android.data.model2.UserProfile;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.AvatarRequest;
import com.lornevo.android.data.request.ChangeAdvancePasswordRequest;
import com.lornevo.android.data.request.ChangePasswordRequest;
import com.lornevo.android.data.request.CreateTicketRequest;
import com.lornevo.android.data.request.EmailVerifyRequest;
import com.lornevo.android.data.request.KycRequest;
import com.lornevo.android.data.request.OtpVerifyRequest;
import com.lornevo.android.data.request.PhoneVerifyRequest;
import com.lornevo.android.data.request.ProfileRequest;
import com.lornevo.android.data.request.TicketReplyRequest;
import com.lornevo.android.data.request.VerifyEmailPhoneRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.ProfileResponse;
import com.lornevo.android.data.response.RequiredDocuments;
import com.lornevo.android.data.response.TicketInfo;

import okhttp3.MultipartBody;

import java.util.List;

public final class RemoteUseCase implements ServiceLocator {
    /**
     * Built once, by passing null to the marker constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Immutable value that ProfileCombiner builds and combineSnapshot emits; toString, hashCode
     * and equals all read the same three fields.
     */
    public static final class ProfileSnapshot {
        private final RequiredDocuments identify;
        private final TicketInfo history;
        private final RecordTable profile;

        public ProfileSnapshot(RecordTable profile, RequiredDocuments identify, TicketInfo history) {
            // Each argument is checked before any field is assigned, and the fields are final, so
            // a built snapshot never holds null.
            Intrinsics.checkParameterIsNotNull(profile, "profile");
            Intrinsics.checkParameterIsNotNull(identify, "identify");
            Intrinsics.checkParameterIsNotNull(history, "history");
            this.profile = profile;
            this.identify = identify;
            this.history = history;
        }

        public final RecordTable getProfile() {
            return this.profile;
        }

        public final RequiredDocuments getIdentify() {
            return this.identify;
        }

        public final TicketInfo getHistory() {
            return this.history;
        }

        public String toString() {
            return "Data(profile=" + this.profile + ", identify=" + this.identify + ", history=" + this.history + ")";
        }

        public int hashCode() {
            RecordTable recordTable = this.profile;
            int i = 0;
            // Folds the parts in the order profile, identify, history with multiplier 31: with
            // part hashes 1, 2 and 3 the result is (1*31 + 2)*31 + 3 = 1026.
            int hashCode = (recordTable != null ? recordTable.hashCode() : 0) * 31;
            RequiredDocuments requiredDocuments = this.identify;
            hashCode = (hashCode + (requiredDocuments != null ? requiredDocuments.hashCode() : 0)) * 31;
            TicketInfo ticketInfo = this.history;
            if (ticketInfo != null) {
                i = ticketInfo.hashCode();
            }
            return hashCode + i;
        }

        /**
         * Two snapshots are equal when all three fields compare equal through Intrinsics.areEqual. These are
         * the same fields hashCode uses.
         */
        public boolean equals(Object obj) {
            // The same reference is equal at once; a null or a non-snapshot argument fails the
            // instanceof test and falls to false.
            if (this != obj) {
                if (obj instanceof ProfileSnapshot) {
                    ProfileSnapshot profileSnapshot = (ProfileSnapshot) obj;
                    if (Intrinsics.areEqual(this.profile, profileSnapshot.profile) && Intrinsics.areEqual(this.identify, profileSnapshot.identify) && Intrinsics.areEqual(this.history, profileSnapshot.history)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is not read; this just delegates to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Updates the account on the server and emits the stored record, not the server reply. Unlike
     * changePassword, no scheduler transformer is composed here.
     */
    public final io.reactivex.Single<RecordRootTable> updateProfile(ProfileRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        io.reactivex.Single<RecordRootTable> single = ServiceLocator.Companion.getRemoteSource().updateAccount(request).map((io.reactivex.functions.Function) new io.reactivex.functions.Function() {
            public final UserProfile map(ApiResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The payload is cast to ProfileResponse. A null payload and a null profile inside
                // it both take the Intrinsics.throwNpe() branch.
                ProfileResponse profileResponse = (ProfileResponse) response.getData();
                UserProfile userProfile;
                if (profileResponse != null) {
                    userProfile = profileResponse.getProfile();
                } else {
                    userProfile = null;
                }
                if (userProfile == null) {
                    Intrinsics.throwNpe();
                }
                // the profile is cached here and again by the next step
                cacheProfile(userProfile);
                return userProfile;
            }

            @Override
            public Object apply(Object o1) {
                return map((ApiResponse) o1);
            }
        }).map((io.reactivex.functions.Function) new io.reactivex.functions.Function() {
            public final RecordRootTable map(UserProfile model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                // The record from this second save is the value subscribers receive.
                return cacheProfile(model);
            }

            @Override
            public Object apply(Object o1) {
                return map((UserProfile) o1);
            }
        });
        // The string is only the message used if this non-null assertion fails; every chain below
        // repeats the same pattern.
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.upd…odel(model)\n            }");
        return single;
    }

    public final io.reactivex.Single<AdRequestResponse> changePassword(ChangePasswordRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Emits the AdRequestResponse payload. A reply without one reaches subscribers as the
        // error thrown by ChangeResultMapper.
        io.reactivex.Single single = ServiceLocator.Companion.getRemoteSource().changePassword(request).map((io.reactivex.functions.Function) ChangeResultMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.cha…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Posts to uploadPhoto, the same endpoint uploadAvatar uses, and emits only the photo URL.
     * Nothing is written to the local store.
     */
    public final io.reactivex.Observable<String> uploadAttachment(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // uploadPhoto returns a Single, which is mapped, composed, and only then turned into an
        // Observable, so callers see at most one URL or one error.
        io.reactivex.Observable<String> observable = ServiceLocator.Companion.getRemoteSource().uploadPhoto(file).map((io.reactivex.functions.Function) AvatarUrlMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer()).toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "UseCase.remoteSource.upl…          .toObservable()");
        return observable;
    }

    /**
     * Uses the public photo upload endpoint (PhotoResponse). ModelValueMapper lets a missing
     * payload through as a null URL.
     */
    public final io.reactivex.Single<String> uploadPhoto(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // Unlike uploadAttachment, no throw guards a missing URL here; the null comes back from
        // ModelValueMapper, and RxJava 2 map then fails the Single.
        io.reactivex.Single<String> single = ServiceLocator.Companion.getRemoteSource().uploadPublicPhoto(file).map((io.reactivex.functions.Function) ModelValueMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.upl…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<String> sendPhoneVerifyCode(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        // Only the phone number is set on the request; the email field stays as the constructor
        // left it.
        VerifyEmailPhoneRequest verifyEmailPhoneRequest = new VerifyEmailPhoneRequest(null, null, 3, null);
        verifyEmailPhoneRequest.setPhoneNumber(phone);
        // VerifyCodeMapper emits the reply message, so the data payload is dropped.
        io.reactivex.Single<String> single = apiClient.verifyPhone(verifyEmailPhoneRequest).map((io.reactivex.functions.Function) VerifyCodeMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ver…nsformerScheduleSingle())");
        return single;
    }

    /**
     * None of the three values is null-checked; they go into the request as given. The String
     * emitted is the data payload from ChangeStringMapper, whereas bindPhone and bindEmail emit
     * the reply message.
     */
    public final io.reactivex.Single<String> changeContact(String currentPassword, String newAdvancePassword, String confirmAdvancePassword) {
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        ChangeAdvancePasswordRequest changeAdvancePasswordRequest = new ChangeAdvancePasswordRequest();
        changeAdvancePasswordRequest.setCurrentPassword(currentPassword);
        changeAdvancePasswordRequest.setNewAdvancePassword(newAdvancePassword);
        changeAdvancePasswordRequest.setConfirmAdvancePassword(confirmAdvancePassword);
        io.reactivex.Single<String> single = apiClient.changeAdvancePassword(changeAdvancePasswordRequest).map((io.reactivex.functions.Function) ChangeStringMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.cha…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Both arguments go into one PhoneVerifyRequest, and the emitted string is the reply message.
     */
    public final io.reactivex.Single<String> bindPhone(String phone, String phoneCode) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(phoneCode, "phoneCode");
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        PhoneVerifyRequest bindPhoneRequest = new PhoneVerifyRequest();
        bindPhoneRequest.setPhoneNumber(phone);
        bindPhoneRequest.setPhoneCode(phoneCode);
        // PhoneCodeMapper throws on a missing message, so such a reply fails the Single whatever
        // its data holds.
        io.reactivex.Single<String> single = apiClient.confirmPhone(bindPhoneRequest).map((io.reactivex.functions.Function) PhoneCodeMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<String> sendEmailVerifyCode(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        // Mirrors sendPhoneVerifyCode with the email field and the verifyEmail endpoint;
        // StringBodyMapper plays the part VerifyCodeMapper plays there.
        VerifyEmailPhoneRequest verifyEmailPhoneRequest = new VerifyEmailPhoneRequest(null, null, 3, null);
        verifyEmailPhoneRequest.setEmail(email);
        io.reactivex.Single<String> single = apiClient.verifyEmail(verifyEmailPhoneRequest).map((io.reactivex.functions.Function) StringBodyMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ver…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<String> bindEmail(String email, String emailCode) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(emailCode, "emailCode");
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        EmailVerifyRequest bindEmailRequest = new EmailVerifyRequest();
        bindEmailRequest.setEmail(email);
        bindEmailRequest.setEmailCode(emailCode);
        // EmailCodeMapper emits the reply message, and the data payload is dropped.
        io.reactivex.Single<String> single = apiClient.confirmEmail(bindEmailRequest).map((io.reactivex.functions.Function) EmailCodeMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Order matters here. The server update runs first. AvatarUpdateMapper then emits the URL from
     * avatarRequest, not anything from the reply. That URL is passed to updateSessionToken, which
     * writes it into the stored profile; with no stored session the Intrinsics.throwNpe() branch in
     * cacheByKey is taken.
     */
    private final io.reactivex.Single<RecordRootTable> updateAvatar(AvatarRequest avatarRequest) {
        // A failed uploadAvatar call skips both map steps, so the local profile is only written
        // after the server has accepted the avatar.
        io.reactivex.Single<RecordRootTable> single = ServiceLocator.Companion.getRemoteSource().uploadAvatar(avatarRequest).map((io.reactivex.functions.Function) new AvatarUpdateMapper(avatarRequest)).map((io.reactivex.functions.Function) new io.reactivex.functions.Function() {
            public final RecordRootTable map(String avatar) {
                Intrinsics.checkParameterIsNotNull(avatar, "avatar");
                // The record cacheByKey returns after its null check is the value of the Single.
                return cacheByKey(avatar);
            }

            @Override
            public Object apply(Object o1) {
                return map((String) o1);
            }
        }).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.upd…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Sends ticketCode and body as a TicketReplyRequest to requestAdvance and emits the reply
     * message. Neither argument is checked here.
     */
    public final io.reactivex.Single<String> resetPassword(String ticketCode, String body) {
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        TicketReplyRequest ticketReplyRequest = new TicketReplyRequest();
        ticketReplyRequest.setTicketCode(ticketCode);
        ticketReplyRequest.setBody(body);
        io.reactivex.Single<String> single = apiClient.requestAdvance(ticketReplyRequest).map((io.reactivex.functions.Function) RequestMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.req…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Reads synchronously from the local source with no network call, and passes on getGson2's
     * value without a null check.
     */
    public final RecordRootTable getProfileCache() {
        return ServiceLocator.Companion.getLocalSource().getGson2();
    }

    /**
     * Builds a ChangeAdvancePasswordRequest with an OTP instead of the current password and sends
     * it to verifyAdvancePassword.
     */
    public final io.reactivex.Single<String> verifyAccount(String otp, String newAdvancePassword, String confirmAdvancePassword) {
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        ChangeAdvancePasswordRequest changeAdvancePasswordRequest = new ChangeAdvancePasswordRequest();
        changeAdvancePasswordRequest.setOtp(otp);
        changeAdvancePasswordRequest.setNewAdvancePassword(newAdvancePassword);
        changeAdvancePasswordRequest.setConfirmAdvancePassword(confirmAdvancePassword);
        // The string emitted is the data payload, unlike changeContact's sibling message-based
        // methods, read through an inner function rather than a mapper singleton.
        io.reactivex.Single<String> single = apiClient.verifyAdvancePassword(changeAdvancePasswordRequest).map((io.reactivex.functions.Function) new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object o1) {
                return map((ApiResponse) o1);
            }

            public final String map(ApiResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // This write runs before the payload is checked, so the local state is already set
                // to true even if the reply then fails on a null payload.
                cacheSwitchState(true);
                Object data = response.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                // A payload that is not a String makes this cast throw a ClassCastException, which
                // also surfaces as the Single's error.
                return (String) data;
            }
        }).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ver…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Calls getGoogleVerifyMessage (switch pay-for-fee) and maps every reply to true through SuccessFilter. The reply content never
     * decides the result.
     */
    public final io.reactivex.Single<Boolean> fetchSwitch() {
        // An error from getGoogleVerifyMessage itself skips the map and still reaches subscribers
        // as an error; only a delivered reply becomes true.
        io.reactivex.Single<Boolean> single = ServiceLocator.Companion.getRemoteSource().getGoogleVerifyMessage().map((io.reactivex.functions.Function) SuccessFilter.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.swi…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Observable<RecordRootTable> uploadAvatar(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // Three steps in order: upload the file, unwrap the UserPhoto payload (throwing if
        // absent), then flatMap into updateAvatar, whose server call and cache write start only
        // after the upload succeeds. The Observable emits the one RecordRootTable from cacheByKey,
        // or one error.
        io.reactivex.Observable<RecordRootTable> observable = ServiceLocator.Companion.getRemoteSource().uploadPhoto(file).map((io.reactivex.functions.Function) UploadResultMapper.INSTANCE).flatMap((io.reactivex.functions.Function) new io.reactivex.functions.Function() {
            public final io.reactivex.Single map(UserPhoto photo) {
                Intrinsics.checkParameterIsNotNull(photo, "it");
                AvatarRequest avatarRequest = new AvatarRequest();
                // The URL is not checked here; if it is null, AvatarUpdateMapper throws inside
                // updateAvatar after that server call has run, and nothing is cached.
                avatarRequest.setAvatar(photo.getPhotoUrl());
                return updateAvatar(avatarRequest);
            }

            @Override
            public Object apply(Object o1) {
                return map((UserPhoto) o1);
            }
        }).compose((SingleTransformer) new ObservableSchedulerTransformer()).toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "UseCase.remoteSource.upl…          .toObservable()");
        return observable;
    }

    public final List<Country> getCachedSettings() {
        MarketLists marketLists = ServiceLocator.Companion.getLocalSource().getMasterModel();
        // Returns null when getMasterModel returns null; otherwise the country list from the
        // stored model, read synchronously.
        return marketLists != null ? marketLists.getCountries() : null;
    }

    /**
     * Each call builds a new fetchAndCacheProfile2 chain; the Observable emits one record or one
     * error.
     */
    public final io.reactivex.Observable<RecordRootTable> observeProfile() {
        io.reactivex.Observable<RecordRootTable> observable = fetchAndCacheProfile2().toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheProfile().toObservable()");
        return observable;
    }

    /**
     * No scheduler transformer is composed here, unlike most methods; combineSnapshot reaches this
     * through observeHistory.
     */
    public final io.reactivex.Single<TicketInfo> fetchHistory() {
        io.reactivex.Single single = ServiceLocator.Companion.getRemoteSource().getTradeHistory().map((io.reactivex.functions.Function) HistoryMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…onse -> response.data!! }");
        return single;
    }

    public final io.reactivex.Observable<TicketInfo> observeHistory() {
        // Turns the one-shot history Single into an Observable so it can join combineLatest in
        // combineSnapshot.
        io.reactivex.Observable<TicketInfo> observable = fetchHistory().toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheHistory().toObservable()");
        return observable;
    }

    public final io.reactivex.Observable<RequiredDocuments> observeStatus() {
        // Turns the one-shot status Single into an Observable for the same combineLatest in
        // combineSnapshot.
        io.reactivex.Observable<RequiredDocuments> observable = fetchStatus().toObservable();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheStatus().toObservable()");
        return observable;
    }

    /**
     * The query is passed to getHelpTopics unchecked. The payload is emitted as a list of
     * Announcement items.
     */
    public final io.reactivex.Single<List<Announcement>> fetchContacts(String query) {
        io.reactivex.Single<List<Announcement>> single = ServiceLocator.Companion.getRemoteSource().getHelpTopics(query).map((io.reactivex.functions.Function) ContactListMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Same shape as fetchContacts, but against getHelpTickets.
     */
    public final io.reactivex.Single<List<TransferMethod>> fetchMessages(String query) {
        io.reactivex.Single<List<TransferMethod>> single = ServiceLocator.Companion.getRemoteSource().getHelpTickets(query).map((io.reactivex.functions.Function) MessageListMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Observable<ProfileSnapshot> combineSnapshot() {
        // combineLatest emits only once each of the three sources has emitted. Since each wraps a
        // Single, the result emits at most one snapshot, and an error from any source ends it with
        // that error. Subscribing starts all three fetches, including the profile save in
        // fetchAndCacheProfile2.
        io.reactivex.Observable<ProfileSnapshot> observable = io.reactivex.Observable.combineLatest((io.reactivex.ObservableSource) observeProfile(), (io.reactivex.ObservableSource) observeStatus(), (io.reactivex.ObservableSource) observeHistory(), (io.reactivex.functions.Function3) ProfileCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…), t2, t3)\n            })");
        return observable;
    }

    /**
     * Calls getGoogleAuthSecret and emits its payload, the authenticator secret (Country).
     */
    public final io.reactivex.Single<com.lornevo.android.data.response.Country> fetchConfig() {
        io.reactivex.Single<com.lornevo.android.data.response.Country> single = ServiceLocator.Companion.getRemoteSource().getGoogleAuthSecret().map((io.reactivex.functions.Function) ConfigMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Saves the profile and returns the stored record. A null result from saveLogin takes the
     * Intrinsics.throwNpe() branch.
     */
    private final RecordRootTable cacheProfile(UserProfile userProfile) {
        // updateProfile and fetchAndCacheProfile2 both reach this, so each profile they accept is
        // saved before their stream emits.
        RecordRootTable saveProfile = ServiceLocator.Companion.getLocalSource().saveLogin(userProfile);
        if (saveProfile == null) {
            Intrinsics.throwNpe();
        }
        return saveProfile;
    }

    /**
     * Writes key into the avatar slot of the stored profile and returns the stored record.
     * updateAvatar calls this with the avatar URL as the key.
     */
    private final RecordRootTable cacheByKey(String key) {
        // A null from updateSessionToken fails the avatar chain even though the server call before
        // it succeeded.
        RecordRootTable byKey = ServiceLocator.Companion.getLocalSource().updateSessionToken(key);
        if (byKey == null) {
            Intrinsics.throwNpe();
        }
        return byKey;
    }

    public final io.reactivex.Single<RecordRootTable> fetchAndCacheProfile2() {
        // The emitted record is the one cacheProfile returns after saving, so observers get the
        // stored form, not the raw UserProfile.
        io.reactivex.Single<RecordRootTable> single = ServiceLocator.Companion.getRemoteSource().getProfile().map((io.reactivex.functions.Function) ProfileMapper.INSTANCE).map((io.reactivex.functions.Function) new io.reactivex.functions.Function() {
            public final RecordRootTable map(UserProfile model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                return cacheProfile(model);
            }

            @Override
            public Object apply(Object o1) {
                return map((UserProfile) o1);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…dateProfileModel(model) }");
        return single;
    }

    public final io.reactivex.Single<String> fetchToken() {
        // SendMapper emits the reply message, so the data payload of getDepositAddress is never
        // read.
        io.reactivex.Single<String> single = ServiceLocator.Companion.getRemoteSource().getDepositAddress().map((io.reactivex.functions.Function) SendMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.sen…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Sends only the code in an OtpVerifyRequest to disableGoogleAuthenticator. By contrast, connect
     * sets both code and otp and calls confirmGoogleAuthenticator.
     */
    public final io.reactivex.Single<String> setOffline(String code) {
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        // The code is set unchecked, so a null value goes into the request as is; LogoutMapper
        // then emits the reply message.
        otpVerifyRequest.setCode(code);
        io.reactivex.Single<String> single = apiClient.disableGoogleAuthenticator(otpVerifyRequest).map((io.reactivex.functions.Function) LogoutMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.off…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<RequiredDocuments> fetchStatus() {
        // Payload handling is left to StatusMapper; as in fetchHistory, no transformer is
        // composed, and observeStatus feeds this into combineSnapshot.
        io.reactivex.Single single = ServiceLocator.Companion.getRemoteSource().getOpenOrders().map((io.reactivex.functions.Function) StatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…onse -> response.data!! }");
        return single;
    }

    public final io.reactivex.Single<Object> sendMessage(String ticketCode, String accountEmail, String subject, String body, List<String> attachFiles, String transactionCode) {
        // None of the six values is null-checked, and transactionCode may arrive null from
        // sendMessage$default. The emitted Object is whatever ResponseBodyMapper.MessageMapper
        // returns for the sendHelpRequest reply.
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        CreateTicketRequest createTicketRequest = new CreateTicketRequest();
        createTicketRequest.setTicketCode(ticketCode);
        createTicketRequest.setSubject(subject);
        createTicketRequest.setAccountEmail(accountEmail);
        createTicketRequest.setBody(body);
        createTicketRequest.setAttachFile(attachFiles);
        createTicketRequest.setTransactionCode(transactionCode);
        io.reactivex.Single<Object> single = apiClient.sendHelpRequest(createTicketRequest).map((io.reactivex.functions.Function) ResponseBodyMapper.MessageMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.sen…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Only attachFile goes through Intrinsics.checkParameterIsNotNull. The other four values are set unchecked.
     */
    public final io.reactivex.Single<String> submitIdea(String documentTypeCode, String country, String fullName, String identityNumber, List<String> attachFile) {
        Intrinsics.checkParameterIsNotNull(attachFile, "attachFile");
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        KycRequest kycRequest = new KycRequest();
        kycRequest.setDocumentTypeCode(documentTypeCode);
        kycRequest.setCountry(country);
        kycRequest.setFullName(fullName);
        kycRequest.setIdentityNumber(identityNumber);
        kycRequest.setAttachmentFile(attachFile);
        // ReplyMapper emits the reply message, so the data payload of requestIdentity is dropped.
        io.reactivex.Single<String> single = apiClient.requestIdentity(kycRequest).map((io.reactivex.functions.Function) ReplyMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ide…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<String> connect(String code, String otp) {
        ApiClient apiClient = ServiceLocator.Companion.getRemoteSource();
        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        otpVerifyRequest.setCode(code);
        otpVerifyRequest.setOtp(otp);
        // Neither code nor otp is checked. ResetTokenMapper emits the reply message, so a reply
        // without one fails the Single.
        io.reactivex.Single<String> single = apiClient.confirmGoogleAuthenticator(otpVerifyRequest).map((io.reactivex.functions.Function) ResetTokenMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    public final io.reactivex.Single<Object> sendHeartbeat() {
        // The raw data payload is emitted with no null guard; a null one fails the Single because
        // RxJava 2 map rejects null results.
        io.reactivex.Single<Object> single = ServiceLocator.Companion.getRemoteSource().sendOtp().map((io.reactivex.functions.Function) RawResponseMapper.INSTANCE).compose((SingleTransformer) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.sen…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Saves the switch state (the profile's advance-password flag) and returns the stored record.
     * verifyAccount calls this with true.
     */
    private final RecordRootTable cacheSwitchState(boolean state) {
        // Being private, its sole caller is verifyAccount; a null from updateSessionBiometric
        // turns that whole call into an error even though the server reply arrived.
        RecordRootTable saveSwitch = ServiceLocator.Companion.getLocalSource().updateSessionBiometric(state);
        if (saveSwitch == null) {
            Intrinsics.throwNpe();
        }
        return saveSwitch;
    }

    // Bit 0x20 of the mask means transactionCode was omitted and defaults to null.
    public static io.reactivex.Single sendMessage$default(RemoteUseCase remoteUseCase, String ticketCode, String accountEmail, String subject, String body, List attachFiles, String transactionCode, int mask, Object handler) {
        // Only bit 0x20 is tested: a mask of 32 or 33 replaces transactionCode with null, while 0
        // or 31 keeps the caller's value. The other arguments are always forwarded unchanged.
        if ((mask & 32) != 0) {
            transactionCode = (String) null;
        }
        return remoteUseCase.sendMessage(ticketCode, accountEmail, subject, body, attachFiles, transactionCode);
    }
}
