// Stand-in for policylib under its obfuscated name c.e.a.a (PermissionPolicy).
package c.e.a;

import com.db.policylib.PermissionPolicy;

public class a extends PermissionPolicy {
}
