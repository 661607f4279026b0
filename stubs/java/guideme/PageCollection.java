// Stand-in for GuideME's page collection (not served here): what a guide screen shows. Not part of the mod.
package guideme;

public interface PageCollection {
}
