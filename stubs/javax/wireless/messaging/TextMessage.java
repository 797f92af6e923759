/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry here serves: only the
 * members that Core.Sms and the emulator's sms connection call.
 */
package javax.wireless.messaging;

/** A message whose payload is text. */
public interface TextMessage extends Message {

    void setPayloadText(String text);

    String getPayloadText();
}
