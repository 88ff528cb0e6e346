// Stand-in for OneSignal's OSInfluenceChannel (obfuscated there as y8.b_2; the served OneSignal SDK does not carry
// this name): where an influence came from.
package y8;

public enum b_2 {
    IAM("iam"),
    NOTIFICATION("notification");

    private final String nameValue;

    b_2(String nameValue) {
        this.nameValue = nameValue;
    }

    @Override
    public String toString() {
        return nameValue;
    }
}
