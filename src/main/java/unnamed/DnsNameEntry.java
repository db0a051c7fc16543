package unnamed;

import org.minidns.dnsname.DnsName;

/**
 * Adds nothing to DnsNameHolder beyond passing the name to it.
 */
public class DnsNameEntry extends DnsNameHolder  {

    public DnsNameEntry(DnsName name) {
        super(name);
    }
}
