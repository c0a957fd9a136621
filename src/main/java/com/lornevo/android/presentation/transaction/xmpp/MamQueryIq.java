/*
 * Builds an XMPP IQ request of type set, addressed from one JID to another. Its child element,
 * named and namespaced by the constructor, carries a MAM data form with FORM_TYPE urn:xmpp:mam:2
 * followed by a result set block.
 */
package com.lornevo.android.presentation.transaction.xmpp;

import kotlin.jvm.internal.Intrinsics;
import org.jxmpp.jid.Jid;
import org.jivesoftware.smack.packet.IQ;

public final class MamQueryIq extends IQ {


    public MamQueryIq(final String element, final String nameSpace, final Jid toJid,final Jid fromJid) {
        super(element, nameSpace);
        Intrinsics.checkParameterIsNotNull(element, "element");
        Intrinsics.checkParameterIsNotNull(nameSpace, "nameSpace");
        Intrinsics.checkParameterIsNotNull(toJid, "to");
        Intrinsics.checkParameterIsNotNull(fromJid, "from");

        // XEP-0313 MAM queries are sent as IQs of type set.
        setTo(toJid);
        setFrom(fromJid);
        setType(IQ.Type.set);
    }

    // MAM query form requesting the last page of at most 100 archived messages
    private final String buildQueryXml() {
        return "<x xmlns='jabber:x:data' type='submit'><field var='FORM_TYPE' type='hidden'><value>urn:xmpp:mam:2</value></field></x><set xmlns='http://jabber.org/protocol/rsm'><max>100</max><before></before></set>";
    }

    @Override
    protected IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        Intrinsics.checkParameterIsNotNull(xml, "xml");
        // Closes the child element's opening tag so the query XML that follows is written inside
        // it.
        xml.rightAngleBracket();
        xml.append((CharSequence)buildQueryXml());
        return xml;
    }
}
