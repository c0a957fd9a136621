package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import b.a.o;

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
import com.lornevo.android.data.model2.request.BindEmailRequest;
import com.lornevo.android.data.model2.request.BindPhoneRequest;
import com.lornevo.android.data.request.ChangeAdvancePasswordRequest;
import com.lornevo.android.data.request.ChangePasswordRequest;
import com.lornevo.android.data.request.CreateTicketRequest;
import com.lornevo.android.data.request.KycRequest;
import com.lornevo.android.data.request.OtpVerifyRequest;
import com.lornevo.android.data.request.ProfileRequest;
import com.lornevo.android.data.request.TicketReplyRequest;
import com.lornevo.android.data.request.VerifyEmailPhoneRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.model2.response.ConfigResponse;
import com.lornevo.android.data.response.ProfileResponse;
import com.lornevo.android.data.response.RequiredDocuments;
import com.lornevo.android.data.response.TicketInfo;

import d.w;

import java.util.List;

/**
 * Builds request objects, sends them through the ApiClient from ServiceLocator and reduces each
 * reply to one value. A few calls also write to or read from the local store.
 */
public final class RemoteUseCase implements ServiceLocator {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds one profile RecordTable together with a RequiredDocuments and a TicketInfo.
     * ProfileCombiner builds it for combineSnapshot.
     */
    public static final class ProfileSnapshot {
        private final RequiredDocuments identify;
        private final TicketInfo history;
        private final RecordTable profile;

        public ProfileSnapshot(RecordTable profile, RequiredDocuments identify, TicketInfo history) {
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

        /**
         * The text starts with "Data(" rather than the class name.
         */
        public String toString() {
            return "Data(profile=" + this.profile + ", identify=" + this.identify + ", history=" + this.history + ")";
        }

        /**
         * Combines profile, identify and history with a multiplier of 31, and a null field counts
         * as 0. For example, hashes 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
         */
        public int hashCode() {
            RecordTable recordTable = this.profile;
            int i = 0;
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

        public Companion(c.d.b.g_2 marker) {
            this();
        }
    }

    /**
     * Sends the profile update and emits the RecordRootTable from the second cacheProfile call. No
     * ObservableSchedulerTransformer is applied to this chain, and the same holds for
     * fetchAndCacheProfile2, fetchHistory and fetchStatus.
     */
    public final b.a.j<RecordRootTable> updateProfile(ProfileRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        b.a.j<RecordRootTable> single = ServiceLocator.Companion.getApiClient().updateProfile(request).b((b.a.d.g_2) new b.a.d.g_2() {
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
            public Object a(Object o1) {
                return map((ApiResponse) o1);
            }
        }).b((b.a.d.g_2) new b.a.d.g_2() {
            public final RecordRootTable map(UserProfile model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                return cacheProfile(model);
            }

            @Override
            public Object a(Object o1) {
                return map((UserProfile) o1);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.upd…odel(model)\n            }");
        return single;
    }

    /**
     * Emits the data payload of the reply, not its message.
     */
    public final b.a.j<AdRequestResponse> changePassword(ChangePasswordRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        b.a.j single = ServiceLocator.Companion.getApiClient().changePassword(request).b((b.a.d.g_2) ChangeResultMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.cha…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Posts to uploadFile, the same endpoint uploadAvatar uses, and emits only the photo URL.
     * Nothing is written to the local store.
     */
    public final b.a.c_2<String> uploadAttachment(w.b_2 file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        b.a.c_2<String> observable = ServiceLocator.Companion.getApiClient().uploadFile(file).b((b.a.d.g_2) AvatarUrlMapper.INSTANCE).a((o) new ObservableSchedulerTransformer()).b();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "UseCase.remoteSource.upl…          .toObservable()");
        return observable;
    }

    /**
     * Uses the uploadPhoto endpoint. ModelValueMapper lets a missing payload through as a null
     * URL.
     */
    public final b.a.j<String> uploadPhoto(w.b_2 file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        b.a.j<String> single = ServiceLocator.Companion.getApiClient().uploadPhoto(file).b((b.a.d.g_2) ModelValueMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.upl…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Only the phone number is set on the request. The emitted string is the reply message, not
     * its data.
     */
    public final b.a.j<String> sendPhoneVerifyCode(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        VerifyEmailPhoneRequest verifyEmailPhoneRequest = new VerifyEmailPhoneRequest(null, null, 3, null);
        verifyEmailPhoneRequest.setPhoneNumber(phone);
        b.a.j<String> single = apiClient.sendPhoneCode(verifyEmailPhoneRequest).b((b.a.d.g_2) VerifyCodeMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ver…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Builds a ChangeAdvancePasswordRequest from the current password and the new value given
     * twice. None of the three is checked here, and the emitted string is the reply data.
     */
    public final b.a.j<String> changeContact(String currentPassword, String newAdvancePassword, String confirmAdvancePassword) {
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        ChangeAdvancePasswordRequest changeAdvancePasswordRequest = new ChangeAdvancePasswordRequest();
        changeAdvancePasswordRequest.setCurrentPassword(currentPassword);
        changeAdvancePasswordRequest.setNewAdvancePassword(newAdvancePassword);
        changeAdvancePasswordRequest.setConfirmAdvancePassword(confirmAdvancePassword);
        b.a.j<String> single = apiClient.changeAdvancePassword(changeAdvancePasswordRequest).b((b.a.d.g_2) ChangeStringMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.cha…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Both arguments go into one BindPhoneRequest, and the emitted string is the reply message.
     */
    public final b.a.j<String> bindPhone(String phone, String phoneCode) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(phoneCode, "phoneCode");
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
        bindPhoneRequest.setPhone(phone);
        bindPhoneRequest.setPhoneCode(phoneCode);
        b.a.j<String> single = apiClient.bindPhone(bindPhoneRequest).b((b.a.d.g_2) PhoneCodeMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Works like sendPhoneVerifyCode but sets only the email, and emits the reply message.
     */
    public final b.a.j<String> sendEmailVerifyCode(String email) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        VerifyEmailPhoneRequest verifyEmailPhoneRequest = new VerifyEmailPhoneRequest(null, null, 3, null);
        verifyEmailPhoneRequest.setEmail(email);
        b.a.j<String> single = apiClient.sendEmailCode(verifyEmailPhoneRequest).b((b.a.d.g_2) StringBodyMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ver…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Emits the reply message. The local profile is not updated here.
     */
    public final b.a.j<String> bindEmail(String email, String emailCode) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(emailCode, "emailCode");
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        BindEmailRequest bindEmailRequest = new BindEmailRequest();
        bindEmailRequest.setEmail(email);
        bindEmailRequest.setEmailCode(emailCode);
        b.a.j<String> single = apiClient.bindEmail(bindEmailRequest).b((b.a.d.g_2) EmailCodeMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Order matters here. The server update runs first. AvatarUpdateMapper then emits the URL from
     * avatarRequest, not anything from the reply. That URL becomes the key passed to getByKey, and
     * a missing local entry takes the Intrinsics.throwNpe() branch in cacheByKey.
     */
    private final b.a.j<RecordRootTable> updateAvatar(AvatarRequest avatarRequest) {
        b.a.j<RecordRootTable> single = ServiceLocator.Companion.getApiClient().updateAvatar(avatarRequest).b((b.a.d.g_2) new AvatarUpdateMapper(avatarRequest)).b((b.a.d.g_2) new b.a.d.g_2() {
            public final RecordRootTable map(String avatar) {
                Intrinsics.checkParameterIsNotNull(avatar, "avatar");
                return cacheByKey(avatar);
            }

            @Override
            public Object a(Object o1) {
                return map((String) o1);
            }
        }).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.upd…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Sends ticketCode and body as a TicketReplyRequest to replyTicket and emits the reply
     * message. Neither argument is checked here.
     */
    public final b.a.j<String> resetPassword(String ticketCode, String body) {
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        TicketReplyRequest ticketReplyRequest = new TicketReplyRequest();
        ticketReplyRequest.setTicketCode(ticketCode);
        ticketReplyRequest.setBody(body);
        b.a.j<String> single = apiClient.replyTicket(ticketReplyRequest).b((b.a.d.g_2) RequestMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.req…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Reads the local store only and makes no request.
     */
    public final RecordRootTable getProfileCache() {
        return ServiceLocator.Companion.getLocalStore().getProfile();
    }

    /**
     * Builds a ChangeAdvancePasswordRequest with an OTP instead of the current password and sends
     * it to verifyAccount.
     */
    public final b.a.j<String> verifyAccount(String otp, String newAdvancePassword, String confirmAdvancePassword) {
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        ChangeAdvancePasswordRequest changeAdvancePasswordRequest = new ChangeAdvancePasswordRequest();
        changeAdvancePasswordRequest.setOtp(otp);
        changeAdvancePasswordRequest.setNewAdvancePassword(newAdvancePassword);
        changeAdvancePasswordRequest.setConfirmAdvancePassword(confirmAdvancePassword);
        b.a.j<String> single = apiClient.verifyAccount(changeAdvancePasswordRequest).b((b.a.d.g_2) new b.a.d.g_2() {
            @Override
            public Object a(Object o1) {
                return map((ApiResponse) o1);
            }

            public final String map(ApiResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The switch state is saved as true before the payload is read. It is therefore
                // stored even when the data turns out to be null.
                cacheSwitchState(true);
                Object data = response.getData();
                if (data == null) {
                    Intrinsics.throwNpe();
                }
                return (String) data;
            }
        }).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ver…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Calls getLogout and maps every reply to true through SuccessFilter. The reply content never
     * decides the result.
     */
    public final b.a.j<Boolean> fetchSwitch() {
        b.a.j<Boolean> single = ServiceLocator.Companion.getApiClient().getLogout().b((b.a.d.g_2) SuccessFilter.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.swi…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Runs two requests in sequence. The file upload yields a UserPhoto, and its URL becomes an
     * AvatarRequest. updateAvatar then saves that URL and looks it up in the local store, and the
     * stored record is what gets emitted.
     */
    public final b.a.c_2<RecordRootTable> uploadAvatar(w.b_2 file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        b.a.c_2<RecordRootTable> observable = ServiceLocator.Companion.getApiClient().uploadFile(file).b((b.a.d.g_2) UploadResultMapper.INSTANCE).a((b.a.d.g_2) new b.a.d.g_2() {
            public final b.a.j map(UserPhoto photo) {
                Intrinsics.checkParameterIsNotNull(photo, "it");
                AvatarRequest avatarRequest = new AvatarRequest();
                avatarRequest.setAvatar(photo.getPhotoUrl());
                return updateAvatar(avatarRequest);
            }

            @Override
            public Object a(Object o1) {
                return map((UserPhoto) o1);
            }
        }).a((o) new ObservableSchedulerTransformer()).b();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "UseCase.remoteSource.upl…          .toObservable()");
        return observable;
    }

    /**
     * Returns null when no MarketLists are stored. Callers must tell this apart from an empty
     * country list.
     */
    public final List<Country> getCachedSettings() {
        MarketLists marketLists = ServiceLocator.Companion.getLocalStore().getMarketLists();
        return marketLists != null ? marketLists.getCountries() : null;
    }

    /**
     * Always goes through fetchAndCacheProfile2, so the fetched profile is written to the local
     * store on the way.
     */
    public final b.a.c_2<RecordRootTable> observeProfile() {
        b.a.c_2<RecordRootTable> observable = fetchAndCacheProfile2().b();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheProfile().toObservable()");
        return observable;
    }

    /**
     * Calls getTradeHistory and emits its data payload as TicketInfo.
     */
    public final b.a.j<TicketInfo> fetchHistory() {
        b.a.j single = ServiceLocator.Companion.getApiClient().getTradeHistory().b((b.a.d.g_2) HistoryMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…onse -> response.data!! }");
        return single;
    }

    public final b.a.c_2<TicketInfo> observeHistory() {
        b.a.c_2<TicketInfo> observable = fetchHistory().b();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheHistory().toObservable()");
        return observable;
    }

    public final b.a.c_2<RequiredDocuments> observeStatus() {
        b.a.c_2<RequiredDocuments> observable = fetchStatus().b();
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "fetchAndCacheStatus().toObservable()");
        return observable;
    }

    /**
     * The query is passed to getContacts unchecked. The payload is emitted as a list of
     * Announcement items.
     */
    public final b.a.j<List<Announcement>> fetchContacts(String query) {
        b.a.j<List<Announcement>> single = ServiceLocator.Companion.getApiClient().getContacts(query).b((b.a.d.g_2) ContactListMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Same shape as fetchContacts, but against getTransferMethods.
     */
    public final b.a.j<List<TransferMethod>> fetchMessages(String query) {
        b.a.j<List<TransferMethod>> single = ServiceLocator.Companion.getApiClient().getTransferMethods(query).b((b.a.d.g_2) MessageListMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Joins observeProfile, observeStatus and observeHistory through ProfileCombiner. Of the
     * three, only the profile branch writes to the local store.
     */
    public final b.a.c_2<ProfileSnapshot> combineSnapshot() {
        b.a.c_2<ProfileSnapshot> observable = b.a.c_2.a((b.a.f_2) observeProfile(), (b.a.f_2) observeStatus(), (b.a.f_2) observeHistory(), (b.a.d.h_2) ProfileCombiner.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) observable, "Observable.combineLatest…), t2, t3)\n            })");
        return observable;
    }

    /**
     * Calls getGoogleAuthSecret and emits its payload as ConfigResponse.
     */
    public final b.a.j<ConfigResponse> fetchConfig() {
        b.a.j<ConfigResponse> single = ServiceLocator.Companion.getApiClient().getGoogleAuthSecret().b((b.a.d.g_2) ConfigMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Saves the profile and returns the stored record. A null result from saveProfile takes the
     * Intrinsics.throwNpe() branch.
     */
    private final RecordRootTable cacheProfile(UserProfile userProfile) {
        RecordRootTable saveProfile = ServiceLocator.Companion.getLocalStore().saveProfile(userProfile);
        if (saveProfile == null) {
            Intrinsics.throwNpe();
        }
        return saveProfile;
    }

    /**
     * Looks up a stored record by key. updateAvatar calls this with the avatar URL as the key.
     */
    private final RecordRootTable cacheByKey(String key) {
        RecordRootTable byKey = ServiceLocator.Companion.getLocalStore().getByKey(key);
        if (byKey == null) {
            Intrinsics.throwNpe();
        }
        return byKey;
    }

    /**
     * Fetches the profile and stores it through cacheProfile. It emits the stored record rather
     * than the raw UserProfile.
     */
    public final b.a.j<RecordRootTable> fetchAndCacheProfile2() {
        b.a.j<RecordRootTable> single = ServiceLocator.Companion.getApiClient().getProfile().b((b.a.d.g_2) ProfileMapper.INSTANCE).b((b.a.d.g_2) new b.a.d.g_2() {
            public final RecordRootTable map(UserProfile model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                return cacheProfile(model);
            }

            @Override
            public Object a(Object o1) {
                return map((UserProfile) o1);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…dateProfileModel(model) }");
        return single;
    }

    /**
     * Calls getDepositAddress and emits the reply message, not its data.
     */
    public final b.a.j<String> fetchToken() {
        b.a.j<String> single = ServiceLocator.Companion.getApiClient().getDepositAddress().b((b.a.d.g_2) SendMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.sen…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Sends only the code in an OtpVerifyRequest to verifyOtp. By contrast, connect sets both code
     * and otp and calls verifyOtpCode.
     */
    public final b.a.j<String> setOffline(String code) {
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        otpVerifyRequest.setCode(code);
        b.a.j<String> single = apiClient.verifyOtp(otpVerifyRequest).b((b.a.d.g_2) LogoutMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.off…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Calls getOpenOrders and emits its data payload as RequiredDocuments.
     */
    public final b.a.j<RequiredDocuments> fetchStatus() {
        b.a.j single = ServiceLocator.Companion.getApiClient().getOpenOrders().b((b.a.d.g_2) StatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.get…onse -> response.data!! }");
        return single;
    }

    /**
     * All six values are set as given. transactionCode may be null, which is what
     * sendMessage$default passes when it is omitted. The emitted value is the reply message and
     * can be null.
     */
    public final b.a.j<Object> sendMessage(String ticketCode, String accountEmail, String body, String subject, List<String> attachFiles, String transactionCode) {
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        CreateTicketRequest createTicketRequest = new CreateTicketRequest();
        createTicketRequest.setTicketCode(ticketCode);
        createTicketRequest.setSubject(subject);
        createTicketRequest.setAccountEmail(accountEmail);
        createTicketRequest.setBody(body);
        createTicketRequest.setAttachFile(attachFiles);
        createTicketRequest.setTransactionCode(transactionCode);
        b.a.j<Object> single = apiClient.createTicket(createTicketRequest).b((b.a.d.g_2) ResponseBodyMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.sen…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Only attachFile goes through Intrinsics.checkParameterIsNotNull. The other four values are set unchecked.
     */
    public final b.a.j<String> submitIdea(String documentTypeCode, String country, String fullName, String identityNumber, List<String> attachFile) {
        Intrinsics.checkParameterIsNotNull(attachFile, "attachFile");
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        KycRequest kycRequest = new KycRequest();
        kycRequest.setDocumentTypeCode(documentTypeCode);
        kycRequest.setCountry(country);
        kycRequest.setFullName(fullName);
        kycRequest.setIdentityNumber(identityNumber);
        kycRequest.setAttachmentFile(attachFile);
        b.a.j<String> single = apiClient.submitKyc(kycRequest).b((b.a.d.g_2) ReplyMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.ide…nsformerScheduleSingle())");
        return single;
    }

    public final b.a.j<String> connect(String code, String otp) {
        ApiClient apiClient = ServiceLocator.Companion.getApiClient();
        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        otpVerifyRequest.setCode(code);
        otpVerifyRequest.setOtp(otp);
        b.a.j<String> single = apiClient.verifyOtpCode(otpVerifyRequest).b((b.a.d.g_2) ResetTokenMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.con…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Calls sendOtp and emits the raw data payload, which may be null.
     */
    public final b.a.j<Object> sendHeartbeat() {
        b.a.j<Object> single = ServiceLocator.Companion.getApiClient().sendOtp().b((b.a.d.g_2) RawResponseMapper.INSTANCE).a((o) new ObservableSchedulerTransformer());
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "UseCase.remoteSource.sen…nsformerScheduleSingle())");
        return single;
    }

    /**
     * Saves the switch state and returns the stored record. verifyAccount calls this with true.
     */
    private final RecordRootTable cacheSwitchState(boolean state) {
        RecordRootTable saveSwitch = ServiceLocator.Companion.getLocalStore().saveSwitch(state);
        if (saveSwitch == null) {
            Intrinsics.throwNpe();
        }
        return saveSwitch;
    }

    // Bit 0x20 of the mask means transactionCode was omitted and defaults to null.
    public static b.a.j sendMessage$default(RemoteUseCase remoteUseCase, String ticketCode, String accountEmail, String body, String subject, List attachFiles, String transactionCode, int mask, Object handler) {
        // Only bit 0x20 is tested. For example, mask 33 still sets transactionCode to null, while
        // mask 0 keeps the value passed in.
        if ((mask & 32) != 0) {
            transactionCode = (String) null;
        }
        return remoteUseCase.sendMessage(ticketCode, accountEmail, body, subject, attachFiles, transactionCode);
    }
}
