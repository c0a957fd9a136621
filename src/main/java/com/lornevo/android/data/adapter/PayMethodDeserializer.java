/*
 * Lets Gson read a PaymentMethod through a separate Gson instance from GsonFactory, and turns any
 * parse failure into a placeholder method instead of an exception.
 */
package com.lornevo.android.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.lornevo.android.common.GsonFactory;
import com.lornevo.android.data.model2.PaymentMethod;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class PayMethodDeserializer implements JsonDeserializer {
   @Override
   public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
      return this.parse(json, type, context);
   }

   // Falls back to an empty payment method with type -1 when parsing fails.
   public PaymentMethod parse(JsonElement json, Type type, JsonDeserializationContext context) {
      PaymentMethod method;
      try {
         Object parsed = GsonFactory.instance.createGson(PaymentMethod.class).fromJson(json, PaymentMethod.class);
         // A null result, such as from a JSON null, throws here and is caught below, so it also
         // yields the placeholder.
         Intrinsics.checkExpressionValueIsNotNull(parsed, "GsonUtils.createGson(Pay\u2026tMethodModel::class.java)");
         method = (PaymentMethod)parsed;
      } catch (Exception e) {
         // The placeholder has empty strings rather than nulls, so callers reading its text fields
         // get no nulls.
         method = new PaymentMethod();
         method.setId("");
         method.setName("");
         method.setCode("");
         method.setLinkIcon("");
         method.setType(Integer.valueOf(-1));
      }

      return method;
   }
}
