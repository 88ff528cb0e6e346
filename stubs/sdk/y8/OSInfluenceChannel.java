// Stand-in for OneSignal's OSInfluenceChannel (the OneSignal SDK is not in the build): where an influence came from.
package y8;

public enum OSInfluenceChannel {
    IAM("iam"),
    NOTIFICATION("notification");

    private final String nameValue;

    OSInfluenceChannel(String nameValue) {
        this.nameValue = nameValue;
    }

    @Override
    public String toString() {
        return nameValue;
    }
}
