package examples;

import com.selvivo.dir.app.generic.GenericDirSrvs;
import com.selvivo.dir.core.Node;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.ListIterator;

/**
 * Connects to a directory (an ldap: or a file: URL), prints each node found below a base
 * with its attributes, and disconnects.
 * Arguments: url user password base [filter]
 */
public class DirectoryLookUp
{
    public static void main(String[] args) throws Exception
    {
        GenericDirSrvs dir = new GenericDirSrvs(args[0], args[1], args[2]);
        // The filter is optional: with only four arguments, null is passed as the filter.
        ListIterator nodes = dir.lookUp(args[3], args.length > 4 ? args[4] : null);
        while (nodes.hasNext())
        {
            Node node = (Node) nodes.next();
            System.out.println(node.getPath());
            HashMap attrs = node.getAttributes();
            // Attribute names come out in the map's key order, which is unspecified, not sorted.
            for (Iterator names = attrs.keySet().iterator(); names.hasNext();)
            {
                String name = (String) names.next();
                System.out.println("    " + name + ": " + attrs.get(name));
            }
        }
        // Reached only when nothing above throws; an exception skips the disconnect.
        dir.disconnect();
    }
}
