// Stand-in for the Play services sign-in options type that app/sync names.
package signin;

public final class SignInOptions {
}
