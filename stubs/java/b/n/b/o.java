// Stand-in for the renamed androidx class b.n.b.o, the empty superclass of BiodataPdf and
// BiodataPdf2: they use none of its members, only its no-argument constructor.
package b.n.b;

public class o {
}
