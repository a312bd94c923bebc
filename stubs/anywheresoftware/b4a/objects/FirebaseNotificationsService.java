// Stand-in for Firebase Messaging (a cloud service, not rebuilt): it keeps the topics the device
// subscribed to.
package anywheresoftware.b4a.objects;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseNotificationsService {
    public static class FirebaseMessageWrapper {
        public static final Set<String> topics = new LinkedHashSet<String>();

        public void Initialize(String eventName) {
        }

        /**
         * Only records the topic; no subscription reaches Firebase.
         */
        public void SubscribeToTopic(String topic) {
            topics.add(topic);
        }
    }
}
