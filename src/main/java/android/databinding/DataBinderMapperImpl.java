/*
 * Maps layout tags and layout resource ids to generated view-binding objects for data binding.
 * getLayoutId turns a tag string of the form layout/<name>_0 into an R.layout id. It switches on
 * the string's hash and then confirms the match with equals. getDataBinder takes such an id and
 * the inflated root view, checks that the view's tag equals the expected string, and constructs
 * the matching binding class. The methods share no state and agree only through the tag literals
 * and R.layout constants both hardcode, so a layout must appear in both for a tag to end in a
 * binding.
 */
package android.databinding;

import android.view.View;

import com.intercoinx.android.cn.R;

/**
 * Declares no fields, so every answer depends only on the arguments passed in. Any instance gives
 * the same results as any other.
 */
class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Has nothing to initialise, because the class holds no state; all mapping data lives in the
     * switch statements below.
     */
    public DataBinderMapperImpl() {
    }

    // Resolves a layout tag ("layout/<name>_0") to its layout resource id, 0 when unknown.
    @Override
    public int getLayoutId(String tag) {
        // The null check must come before hashCode, since calling hashCode on a null tag throws
        // NullPointerException. A null tag therefore ends with 0, the same result as any
        // unrecognised tag.
        if (tag == null) {
            return 0;
        }
        // The switch on hashCode narrows the search to one candidate case in a single jump. Each
        // case constant is the hashCode of the literal tested inside that case. Distinct strings
        // can share a hash, so every case body still checks equals. A tag whose hash matches but
        // whose text differs breaks out to the final return 0. Java rejects duplicate case labels,
        // so two tags with the same hash would have to share one case holding both equals checks.
        switch (tag.hashCode()) {
            // The cases run in ascending order of hash value, but order does not change which case
            // Java selects. A new tag can go anywhere, as long as its constant is exactly the
            // hashCode of the new literal.
            case -2071000487:
                // Worked trace: "layout/dialog_address_deposit_withdraw_0" selects this case by
                // hash, equals returns true, and the method returns
                // R.layout.dialog_address_deposit_withdraw. The "layout/" prefix and "_0" suffix
                // are part of the required text. The bare name, or the name with another suffix,
                // fails equals here.
                if (tag.equals("layout/dialog_address_deposit_withdraw_0")) {
                    return R.layout.dialog_address_deposit_withdraw;
                }
                // The break leaves the switch instead of falling into the next case. A hash match
                // with different text therefore reaches the return 0 after the switch rather than
                // any other layout's id.
                break;
            case -2066275325:
                // The comparison covers the whole string, so this tag and the longer
                // "layout/item_recent_transactions_full_0" tested further down stay separate. A
                // shared prefix never lets one match the other's case.
                if (tag.equals("layout/item_recent_transactions_0")) {
                    return R.layout.item_recent_transactions;
                }
                break;
            case -1897053966:
                if (tag.equals("layout/item_payment_method_0")) {
                    return R.layout.item_payment_method;
                }
                break;
            case -1727279542:
                if (tag.equals("layout/dialog_try_again_network_0")) {
                    return R.layout.dialog_try_again_network;
                }
                break;
            case -1710065814:
                if (tag.equals("layout/item_row_text_0")) {
                    return R.layout.item_row_text;
                }
                break;
            case -1679463887:
                if (tag.equals("layout/item_overview_market_trade_0")) {
                    return R.layout.item_overview_market_trade;
                }
                break;
            case -1620769503:
                if (tag.equals("layout/item_ads_payment_method_0")) {
                    return R.layout.item_ads_payment_method;
                }
                break;
            case -1611388854:
                if (tag.equals("layout/dialog_qr_code_0")) {
                    return R.layout.dialog_qr_code;
                }
                break;
            case -1481693536:
                if (tag.equals("layout/item_payment_method_ad_detail_0")) {
                    return R.layout.item_payment_method_ad_detail;
                }
                break;
            case -1344066013:
                if (tag.equals("layout/item_notification_0")) {
                    return R.layout.item_notification;
                }
                break;
            case -1323953474:
                if (tag.equals("layout/item_other_image_message_0")) {
                    return R.layout.item_other_image_message;
                }
                break;
            case -1290006671:
                // This tag does not follow the item_ or dialog_ naming of most others, and the
                // lookup does not care. Matching is purely textual against the literal, so names
                // need no common pattern.
                if (tag.equals("layout/progress_item_0")) {
                    return R.layout.progress_item;
                }
                break;
            case -1284357020:
                if (tag.equals("layout/item_term_0")) {
                    return R.layout.item_term;
                }
                break;
            case -1265953870:
                if (tag.equals("layout/item_type_0")) {
                    return R.layout.item_type;
                }
                break;
            case -1256709367:
                if (tag.equals("layout/item_notify_message_0")) {
                    return R.layout.item_notify_message;
                }
                break;
            case -1243181053:
                if (tag.equals("layout/item_user_0")) {
                    return R.layout.item_user;
                }
                break;
            case -1222953939:
                if (tag.equals("layout/item_order_history_0")) {
                    return R.layout.item_order_history;
                }
                break;
            case -1075376499:
                // This tag starts with the text of the item_recent_transactions tag, yet only an
                // exact equals against this full literal returns
                // R.layout.item_recent_transactions_full.
                if (tag.equals("layout/item_recent_transactions_full_0")) {
                    return R.layout.item_recent_transactions_full;
                }
                break;
            case -1044963727:
                if (tag.equals("layout/item_header_select_dialog_0")) {
                    return R.layout.item_header_select_dialog;
                }
                break;
            case -989257395:
                if (tag.equals("layout/item_text_checked_0")) {
                    return R.layout.item_text_checked;
                }
                break;
            case -967340848:
                if (tag.equals("layout/item_language_0")) {
                    return R.layout.item_language;
                }
                break;
            case -943881960:
                if (tag.equals("layout/item_order_0")) {
                    return R.layout.item_order;
                }
                break;
            case -938931068:
                if (tag.equals("layout/item_trade_detail_0")) {
                    return R.layout.item_trade_detail;
                }
                break;
            case -931740813:
                if (tag.equals("layout/item_overview_order_sell_0")) {
                    return R.layout.item_overview_order_sell;
                }
                break;
            case -911038054:
                if (tag.equals("layout/item_favorite_coin_pair_action_0")) {
                    return R.layout.item_favorite_coin_pair_action;
                }
                break;
            case -843025328:
                // This item_wallet_transaction tag, the item_wallet tag and the item_otc_wallet
                // tag overlap in wording. Each is recognised only by its own complete literal.
                if (tag.equals("layout/item_wallet_transaction_0")) {
                    return R.layout.item_wallet_transaction;
                }
                break;
            case -801378915:
                if (tag.equals("layout/item_payment_selection_0")) {
                    return R.layout.item_payment_selection;
                }
                break;
            case -660400072:
                // Another tag outside the item_ and dialog_ forms. Like the others, it resolves
                // only when the caller passes exactly this string.
                if (tag.equals("layout/zen_activity_chat_0")) {
                    return R.layout.zen_activity_chat;
                }
                break;
            case -463335397:
                if (tag.equals("layout/item_coin_exchange_0")) {
                    return R.layout.item_coin_exchange;
                }
                break;
            case -451664910:
                if (tag.equals("layout/dialog_verify_code_0")) {
                    return R.layout.dialog_verify_code;
                }
                break;
            case -342876498:
                if (tag.equals("layout/item_seller_payment_method_detail_0")) {
                    return R.layout.item_seller_payment_method_detail;
                }
                break;
            case -307180342:
                if (tag.equals("layout/item_special_package_0")) {
                    return R.layout.item_special_package;
                }
                break;
            case -294674132:
                if (tag.equals("layout/item_order_exchange_0")) {
                    return R.layout.item_order_exchange;
                }
                break;
            case -198225649:
                if (tag.equals("layout/item_advertisement_0")) {
                    return R.layout.item_advertisement;
                }
                break;
            case -105517327:
                // The literal here must match, character for character, the one getDataBinder
                // compares for R.layout.item_wallet. If the two drift apart, the id found here
                // leads getDataBinder to throw IllegalArgumentException for a view tagged with
                // this string.
                if (tag.equals("layout/item_wallet_0")) {
                    return R.layout.item_wallet;
                }
                break;
            case 45567048:
                if (tag.equals("layout/item_my_image_message_0")) {
                    return R.layout.item_my_image_message;
                }
                break;
            case 58365228:
                if (tag.equals("layout/item_my_message_0")) {
                    return R.layout.item_my_message;
                }
                break;
            case 94200447:
                if (tag.equals("layout/item_schedule_time_0")) {
                    return R.layout.item_schedule_time;
                }
                break;
            case 122355931:
                if (tag.equals("layout/item_exchange_0")) {
                    return R.layout.item_exchange;
                }
                break;
            case 145577157:
                if (tag.equals("layout/dialog_update_version_0")) {
                    return R.layout.dialog_update_version;
                }
                break;
            case 361528003:
                if (tag.equals("layout/item_trade_history_0")) {
                    return R.layout.item_trade_history;
                }
                break;
            case 501037078:
                if (tag.equals("layout/item_coin_selection_0")) {
                    return R.layout.item_coin_selection;
                }
                break;
            case 504941582:
                if (tag.equals("layout/item_faq_header_0")) {
                    return R.layout.item_faq_header;
                }
                break;
            case 570567744:
                if (tag.equals("layout/item_attach_file_0")) {
                    return R.layout.item_attach_file;
                }
                break;
            case 679319054:
                if (tag.equals("layout/item_device_0")) {
                    return R.layout.item_device;
                }
                break;
            case 905438903:
                if (tag.equals("layout/item_coin_pair_search_0")) {
                    return R.layout.item_coin_pair_search;
                }
                break;
            case 1199958314:
                // Short names are handled like long ones: "layout/item_new_0" must match in full,
                // so a tag such as "layout/item_new" resolves to 0.
                if (tag.equals("layout/item_new_0")) {
                    return R.layout.item_new;
                }
                break;
            case 1212631408:
                if (tag.equals("layout/item_top_trader_0")) {
                    return R.layout.item_top_trader;
                }
                break;
            case 1292119561:
                if (tag.equals("layout/item_check_payment_method_0")) {
                    return R.layout.item_check_payment_method;
                }
                break;
            case 1325745729:
                if (tag.equals("layout/item_trusted_0")) {
                    return R.layout.item_trusted;
                }
                break;
            case 1576488541:
                if (tag.equals("layout/item_favorite_coin_pair_0")) {
                    return R.layout.item_favorite_coin_pair;
                }
                break;
            case 1582849431:
                if (tag.equals("layout/item_identify_type_0")) {
                    return R.layout.item_identify_type;
                }
                break;
            case 1630474659:
                if (tag.equals("layout/item_currency_spinner_0")) {
                    return R.layout.item_currency_spinner;
                }
                break;
            case 1780184946:
                if (tag.equals("layout/item_otc_wallet_0")) {
                    return R.layout.item_otc_wallet;
                }
                break;
            case 1894395335:
                if (tag.equals("layout/item_overview_order_buy_0")) {
                    return R.layout.item_overview_order_buy;
                }
                break;
            case 1921693966:
                if (tag.equals("layout/item_open_order_list_0")) {
                    return R.layout.item_open_order_list;
                }
                break;
            case 1929032564:
                // The tag's text does not have to start with "item_". Only exact equality with
                // "layout/layout_explorer_item_0" yields R.layout.layout_explorer_item.
                if (tag.equals("layout/layout_explorer_item_0")) {
                    return R.layout.layout_explorer_item;
                }
                break;
            case 2016734242:
                if (tag.equals("layout/item_other_message_0")) {
                    return R.layout.item_other_message;
                }
                break;
            case 2104014307:
                if (tag.equals("layout/item_faq_body_0")) {
                    return R.layout.item_faq_body;
                }
                break;
            case 2125203411:
                if (tag.equals("layout/item_chart_time_filter_0")) {
                    return R.layout.item_chart_time_filter;
                }
                break;
            // Default covers hashes that match no case constant and returns 0 directly. That is
            // the same value as the break path, so a caller cannot tell an unknown hash from a
            // hash collision with different text.
            default:
                return 0;
        }
        // Reached only through a break after a failed equals check inside a matching case. This is
        // the second way to return 0.
        return 0;
    }

    /**
     * Looks up the binding for a layout whose inflated result is one root view. First the layoutId
     * picks a branch, then the root's tag must equal that layout's tag literal. An id with no case
     * ends with null. For example, the 0 that getLayoutId gives for an unknown tag yields null
     * here rather than an exception. That is because 0 is never a valid Android resource id, so no
     * R.layout case can equal it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int id = layoutId;
        // Java requires case labels to be compile-time constants, so the R.layout fields used here
        // must be constant values. Duplicate values would not compile, so each layout id selects
        // at most one branch.
        switch (id) {
            case R.layout.dialog_address_deposit_withdraw: {
                // Each branch reads the tag from the root view it was given. A null view would
                // make this call throw NullPointerException before any check runs.
                Object tag = view.getTag();
                // Null is tested on its own so that a missing tag produces the message "view must
                // have a tag". Without this test, the literal-first equals below would return
                // false for null and give the less specific "invalid tag" exception.
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal sits on the left because getTag returns Object. The equals call then
                // works for any tag value: a non-String tag, or a String with another suffix such
                // as "_1", simply compares false and leads to the throw below.
                if ("layout/dialog_address_deposit_withdraw_0".equals(tag)) {
                    // Each successful call builds a new binding from the component and view. The
                    // method keeps no reference to it, so repeated calls for one view give
                    // separate objects.
                    return new com.lornevo.android.binding.OrderDetailBinding(component, view);
                }
                // String concatenation turns the received tag into text through its toString, so
                // the wrong value appears in the message for diagnosis.
                throw new IllegalArgumentException("The tag for dialog_address_deposit_withdraw is invalid. Received: " + tag);
            }
            case R.layout.dialog_qr_code: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Worked trace: layoutId R.layout.dialog_qr_code with a root tagged
                // "layout/dialog_qr_code_0" passes both checks and returns a new ShareQrBinding.
                // The same id with an untagged root throws RuntimeException before the comparison.
                if ("layout/dialog_qr_code_0".equals(tag)) {
                    return new com.lornevo.android.binding.ShareQrBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_qr_code is invalid. Received: " + tag);
            }
            case R.layout.dialog_try_again_network: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_try_again_network_0".equals(tag)) {
                    return new com.lornevo.android.binding.MessageDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_try_again_network is invalid. Received: " + tag);
            }
            case R.layout.dialog_update_version: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_update_version_0".equals(tag)) {
                    return new com.lornevo.android.binding.UpdateDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
            }
            case R.layout.dialog_verify_code: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/dialog_verify_code_0".equals(tag)) {
                    return new com.lornevo.android.binding.ConfirmDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_verify_code is invalid. Received: " + tag);
            }
            // Worked trace of a mismatch: layoutId R.layout.item_ads_payment_method with a root
            // tagged "layout/item_payment_method_0" gets past the null check but fails equals. It
            // throws IllegalArgumentException with "The tag for item_ads_payment_method is
            // invalid. Received: layout/item_payment_method_0". The id and the tag must describe
            // the same layout.
            case R.layout.item_ads_payment_method: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_ads_payment_method_0".equals(tag)) {
                    // This layout yields MethodItemBinding2, while item_payment_method yields
                    // MethodItemBinding further down. They are different classes, so casting the
                    // result to the other type would fail.
                    return new com.lornevo.android.binding.MethodItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ads_payment_method is invalid. Received: " + tag);
            }
            case R.layout.item_advertisement: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_advertisement_0".equals(tag)) {
                    return new com.lornevo.android.binding.TradeOrderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_advertisement is invalid. Received: " + tag);
            }
            case R.layout.item_attach_file: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_attach_file_0".equals(tag)) {
                    return new com.lornevo.android.binding.DeleteItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attach_file is invalid. Received: " + tag);
            }
            // The layout name and the binding class name are unrelated text here, as in many
            // branches. The pairing exists only in this case body, so changing which class a
            // layout gets means editing this line alone.
            case R.layout.item_chart_time_filter: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_chart_time_filter_0".equals(tag)) {
                    return new com.lornevo.android.binding.TitleOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_chart_time_filter is invalid. Received: " + tag);
            }
            case R.layout.item_check_payment_method: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_check_payment_method_0".equals(tag)) {
                    return new com.lornevo.android.binding.PaymentMethodCheckBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_check_payment_method is invalid. Received: " + tag);
            }
            // This layout yields TraderItemBinding2, while item_trusted near the end yields
            // TraderItemBinding. Each layout id is tied to exactly one of the two.
            case R.layout.item_coin_exchange: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_coin_exchange_0".equals(tag)) {
                    return new com.lornevo.android.binding.TraderItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coin_exchange is invalid. Received: " + tag);
            }
            case R.layout.item_coin_pair_search: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_coin_pair_search_0".equals(tag)) {
                    return new com.lornevo.android.binding.BookMarkItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coin_pair_search is invalid. Received: " + tag);
            }
            case R.layout.item_coin_selection: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_coin_selection_0".equals(tag)) {
                    return new com.lornevo.android.binding.CoinSelectItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_coin_selection is invalid. Received: " + tag);
            }
            case R.layout.item_currency_spinner: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_currency_spinner_0".equals(tag)) {
                    return new com.lornevo.android.binding.ValueCheckBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_currency_spinner is invalid. Received: " + tag);
            }
            // Like every branch, this one accepts only the tag literal for its own layout. A
            // device row root that carries a different layout's tag is rejected even though a
            // binding for that other layout exists.
            case R.layout.item_device: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_device_0".equals(tag)) {
                    return new com.lornevo.android.binding.DeviceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
            }
            case R.layout.item_exchange: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_exchange_0".equals(tag)) {
                    return new com.lornevo.android.binding.PairRateItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_exchange is invalid. Received: " + tag);
            }
            case R.layout.item_faq_body: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_faq_body_0".equals(tag)) {
                    return new com.lornevo.android.binding.TextOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_faq_body is invalid. Received: " + tag);
            }
            case R.layout.item_faq_header: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_faq_header_0".equals(tag)) {
                    return new com.lornevo.android.binding.HeaderDropDownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_faq_header is invalid. Received: " + tag);
            }
            // The check is the same shape as in other branches. The branch depends only on the id
            // and the tag, not on how much the layout contains.
            case R.layout.item_favorite_coin_pair: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_favorite_coin_pair_0".equals(tag)) {
                    return new com.lornevo.android.binding.RootOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_favorite_coin_pair is invalid. Received: " + tag);
            }
            case R.layout.item_favorite_coin_pair_action: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_favorite_coin_pair_action_0".equals(tag)) {
                    return new com.lornevo.android.binding.SwipeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_favorite_coin_pair_action is invalid. Received: " + tag);
            }
            case R.layout.item_header_select_dialog: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_header_select_dialog_0".equals(tag)) {
                    return new com.lornevo.android.binding.TitleCloseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_header_select_dialog is invalid. Received: " + tag);
            }
            case R.layout.item_identify_type: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_identify_type_0".equals(tag)) {
                    return new com.lornevo.android.binding.IdTypeRadioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_identify_type is invalid. Received: " + tag);
            }
            // The literal "layout/item_language_0" here must stay identical to the one getLayoutId
            // tests for R.layout.item_language. Otherwise a tag that resolves there is rejected
            // here.
            case R.layout.item_language: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_language_0".equals(tag)) {
                    return new com.lornevo.android.binding.ItemCheckedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
            }
            case R.layout.item_my_image_message: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_my_image_message_0".equals(tag)) {
                    return new com.lornevo.android.binding.ImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_image_message is invalid. Received: " + tag);
            }
            case R.layout.item_my_message: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_my_message_0".equals(tag)) {
                    return new com.lornevo.android.binding.MessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_message is invalid. Received: " + tag);
            }
            case R.layout.item_new: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_new_0".equals(tag)) {
                    return new com.lornevo.android.binding.NewsCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_new is invalid. Received: " + tag);
            }
            // For layoutId R.layout.item_notification, a root tagged "layout/item_notification_0"
            // returns a new NotificationItemBinding. Any other non-null tag throws
            // IllegalArgumentException naming item_notification.
            case R.layout.item_notification: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_notification_0".equals(tag)) {
                    return new com.lornevo.android.binding.NotificationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            }
            case R.layout.item_notify_message: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_notify_message_0".equals(tag)) {
                    return new com.lornevo.android.binding.TimeMessageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notify_message is invalid. Received: " + tag);
            }
            case R.layout.item_open_order_list: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_open_order_list_0".equals(tag)) {
                    return new com.lornevo.android.binding.OrderConditionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_open_order_list is invalid. Received: " + tag);
            }
            // item_order and item_order_history (the next two branches cover item_order_exchange
            // and item_order_history) have separate ids and tag literals. A view inflated from one
            // cannot be bound through another's id.
            case R.layout.item_order: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_order_0".equals(tag)) {
                    return new com.lornevo.android.binding.UserTradeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
            }
            case R.layout.item_order_exchange: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_order_exchange_0".equals(tag)) {
                    return new com.lornevo.android.binding.PriceVolumeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_exchange is invalid. Received: " + tag);
            }
            case R.layout.item_order_history: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_order_history_0".equals(tag)) {
                    return new com.lornevo.android.binding.OrderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_history is invalid. Received: " + tag);
            }
            case R.layout.item_otc_wallet: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_otc_wallet_0".equals(tag)) {
                    return new com.lornevo.android.binding.CoinItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_otc_wallet is invalid. Received: " + tag);
            }
            // item_other_image_message and item_other_message each have their own branch and
            // class. Passing the id of one with a view tagged for the other fails the equals
            // check.
            case R.layout.item_other_image_message: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_other_image_message_0".equals(tag)) {
                    return new com.lornevo.android.binding.OtherUserImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_other_image_message is invalid. Received: " + tag);
            }
            case R.layout.item_other_message: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_other_message_0".equals(tag)) {
                    return new com.lornevo.android.binding.OtherUserMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_other_message is invalid. Received: " + tag);
            }
            case R.layout.item_overview_market_trade: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_overview_market_trade_0".equals(tag)) {
                    return new com.lornevo.android.binding.PriceDefaultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_overview_market_trade is invalid. Received: " + tag);
            }
            case R.layout.item_overview_order_buy: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_overview_order_buy_0".equals(tag)) {
                    return new com.lornevo.android.binding.VolumeAmountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_overview_order_buy is invalid. Received: " + tag);
            }
            case R.layout.item_overview_order_sell: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_overview_order_sell_0".equals(tag)) {
                    return new com.lornevo.android.binding.VolumePriceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_overview_order_sell is invalid. Received: " + tag);
            }
            // This layout yields MethodItemBinding, distinct from MethodItemBinding2 for
            // item_ads_payment_method. The right class follows only from the layout id given.
            case R.layout.item_payment_method: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_payment_method_0".equals(tag)) {
                    return new com.lornevo.android.binding.MethodItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
            }
            case R.layout.item_payment_method_ad_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_payment_method_ad_detail_0".equals(tag)) {
                    return new com.lornevo.android.binding.PaymentMethodItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_payment_method_ad_detail is invalid. Received: " + tag);
            }
            // This layout yields CheckableItemBinding, while item_type further down yields
            // CheckableItemBinding2. Callers expecting one type must pass the matching layout id.
            case R.layout.item_payment_selection: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_payment_selection_0".equals(tag)) {
                    return new com.lornevo.android.binding.CheckableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_payment_selection is invalid. Received: " + tag);
            }
            case R.layout.item_recent_transactions: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_recent_transactions_0".equals(tag)) {
                    return new com.lornevo.android.binding.CoinAssetCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_transactions is invalid. Received: " + tag);
            }
            // Whole-string comparison keeps this branch apart from item_recent_transactions. A
            // root tagged "layout/item_recent_transactions_0" passed with this id is rejected.
            case R.layout.item_recent_transactions_full: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_recent_transactions_full_0".equals(tag)) {
                    return new com.lornevo.android.binding.TransactionCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_transactions_full is invalid. Received: " + tag);
            }
            case R.layout.item_row_text: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_row_text_0".equals(tag)) {
                    return new com.lornevo.android.binding.ValueItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_row_text is invalid. Received: " + tag);
            }
            case R.layout.item_schedule_time: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_schedule_time_0".equals(tag)) {
                    return new com.lornevo.android.binding.TimeSlotBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_schedule_time is invalid. Received: " + tag);
            }
            case R.layout.item_seller_payment_method_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_seller_payment_method_detail_0".equals(tag)) {
                    return new com.lornevo.android.binding.PaymentDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_seller_payment_method_detail is invalid. Received: " + tag);
            }
            case R.layout.item_special_package: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_special_package_0".equals(tag)) {
                    return new com.lornevo.android.binding.PackageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_special_package is invalid. Received: " + tag);
            }
            // item_term yields SingleTextBinding, item_text_checked yields SingleTextAltBinding,
            // and layout_explorer_item yields SingleTextBinding2. These are three distinct classes
            // picked only by layout id.
            case R.layout.item_term: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_term_0".equals(tag)) {
                    return new com.lornevo.android.binding.SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_term is invalid. Received: " + tag);
            }
            case R.layout.item_text_checked: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_text_checked_0".equals(tag)) {
                    return new com.lornevo.android.binding.SingleTextAltBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_text_checked is invalid. Received: " + tag);
            }
            case R.layout.item_top_trader: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_top_trader_0".equals(tag)) {
                    return new com.lornevo.android.binding.UserItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_top_trader is invalid. Received: " + tag);
            }
            case R.layout.item_trade_detail: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_trade_detail_0".equals(tag)) {
                    return new com.lornevo.android.binding.TradeRowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_trade_detail is invalid. Received: " + tag);
            }
            case R.layout.item_trade_history: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_trade_history_0".equals(tag)) {
                    return new com.lornevo.android.binding.UserCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_trade_history is invalid. Received: " + tag);
            }
            // Paired with item_coin_exchange's TraderItemBinding2 earlier. This id alone returns
            // TraderItemBinding.
            case R.layout.item_trusted: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_trusted_0".equals(tag)) {
                    return new com.lornevo.android.binding.TraderItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_trusted is invalid. Received: " + tag);
            }
            case R.layout.item_type: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_type_0".equals(tag)) {
                    return new com.lornevo.android.binding.CheckableItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_type is invalid. Received: " + tag);
            }
            case R.layout.item_user: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_user_0".equals(tag)) {
                    return new com.lornevo.android.binding.ActivatedUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
            }
            // The tag literal here must match the one getLayoutId recognises for
            // R.layout.item_wallet. If they do, the tag the root carries lets the id found there
            // pass this branch's check.
            case R.layout.item_wallet: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_wallet_0".equals(tag)) {
                    return new com.lornevo.android.binding.CoinBalanceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_wallet is invalid. Received: " + tag);
            }
            case R.layout.item_wallet_transaction: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/item_wallet_transaction_0".equals(tag)) {
                    return new com.lornevo.android.binding.TransactionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_wallet_transaction is invalid. Received: " + tag);
            }
            case R.layout.layout_explorer_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/layout_explorer_item_0".equals(tag)) {
                    return new com.lornevo.android.binding.SingleTextBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_explorer_item is invalid. Received: " + tag);
            }
            // Same rule as every branch: a null tag throws RuntimeException and any other tag
            // besides "layout/progress_item_0" throws IllegalArgumentException.
            case R.layout.progress_item: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/progress_item_0".equals(tag)) {
                    return new com.lornevo.android.binding.ProgressOverlayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for progress_item is invalid. Received: " + tag);
            }
            // The final case. Any layoutId after this point has matched nothing, and control falls
            // out of the switch to the null return.
            case R.layout.zen_activity_chat: {
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                if ("layout/zen_activity_chat_0".equals(tag)) {
                    return new com.lornevo.android.binding.ChatBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for zen_activity_chat is invalid. Received: " + tag);
            }
        }
        // Reached when layoutId matches no case, so the caller receives null instead of an
        // exception. The root view is not inspected on this path, so even a missing tag goes
        // unreported.
        return null;
    }

    /**
     * The overload for layouts whose inflated result is several root views returns null for every
     * layoutId. A caller binding through an array of views gets no binding from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layouts declare no variables, so the only BR id is 0, "_all"; any other id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        // Only an exact 0 maps to "_all". Every nonzero id, negative ones included, returns null,
        // so callers must be ready for a null name.
        return id == 0 ? "_all" : null;
    }
}
