// Stand-in for dddlib's org.dayatang.domain.Entity (not served by any reachable registry): the members this library calls.
package org.dayatang.domain;

import java.io.Serializable;

public interface Entity {

    Serializable getId();
}
