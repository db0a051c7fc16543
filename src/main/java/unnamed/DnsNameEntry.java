package unnamed;

import org.minidns.dnsname.DnsName;
import org.minidns.record.RRWithTarget;

/**
 * Adds nothing to RRWithTarget beyond passing the name to it.
 */
public abstract class DnsNameEntry extends RRWithTarget  {

    public DnsNameEntry(DnsName name) {
        super(name);
    }
}
