/*
 * Exercises the authorization service's users, groups and authorities. It covers saving with given
 * or generated ids, name lookups that ignore case, listing in save order or by id, and the
 * user-to-group and group-to-authority links. Deleting a group or authority also removes it from
 * whoever held it, and repeated adds keep one entry. Adding by name adds nothing when any name is
 * unknown.
 */
package org.alvora.core.service.authorization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.alvora.core.authorization.Authority;
import org.alvora.core.authorization.Group;
import org.alvora.core.authorization.User;
import org.alvora.core.service.SearchUserCriteria;
import org.junit.jupiter.api.Test;

class DefaultAuthorizationServiceTest {

    /**
     * Created anew for each test, so every test starts empty.
     */
    private final DefaultAuthorizationService service = new DefaultAuthorizationService();

    @Test
    void savesFindsAndDeletesUsers() {
        final User five = service.saveUser(user(5L, "Ada"));
        final User two = service.saveUser(user(2L, "bob"));
        // Users saved with ids 5 and 2 keep them, and those saved with null get generated ones.
        final User fresh = service.saveUser(user(null, "Cy"));
        final User next = service.saveUser(user(null, "Dee"));
        assertSame(fresh, service.findUserById(fresh.getId()));
        assertSame(two, service.findUserByName("BOB"));
        assertNull(service.findUserByName("dan"));
        assertEquals(List.of(five, two, fresh, next), service.findAllUsers());
        // Sorting by id puts 2 before 5, and the generated ids sort after 5.
        assertEquals(List.of(two, five, fresh, next), service.findAllUsersSortedById());
        // Users can be deleted by object or by id.
        service.deleteUser(five);
        service.deleteUser(2L);
        assertEquals(List.of(fresh, next), service.findAllUsers());
        assertNull(service.findUserById(2L));
    }

    @Test
    void savesFindsAndDeletesGroupsAndTheDeletedGroupLeavesItsUsers() {
        final Group five = service.saveGroup(group(5L, "Staff"));
        final Group two = service.saveGroup(group(2L, "admin"));
        final Group fresh = service.saveGroup(group(null, "guest"));
        final User user = service.saveUser(user(null, "ada"));
        // A group and a user saved one after the other get different generated ids.
        assertNotEquals(fresh.getId(), user.getId());
        assertSame(fresh, service.findGroupById(fresh.getId()));
        assertSame(two, service.findGroupByName("ADMIN"));
        assertEquals(List.of(five, two, fresh), service.findAllGroups());
        assertEquals(List.of(two, five, fresh), service.findAllGroupsSortedById());
        service.addGroupToUser(user, five);
        service.addGroupToUser(user, two);
        // Deleting the two groups, one by object and one by id, also empties the user's group
        // list.
        service.deleteGroup(five);
        service.deleteGroup(2L);
        assertEquals(List.of(fresh), service.findAllGroups());
        assertTrue(service.findGroupOfUser(user).isEmpty());
    }

    @Test
    void savesFindsAndDeletesAuthoritiesAndTheDeletedAuthorityLeavesItsGroups() {
        final Authority five = service.saveAuthority(authority(5L, "Read"));
        final Authority two = service.saveAuthority(authority(2L, "write"));
        final Authority fresh = service.saveAuthority(authority(null, "audit"));
        final Group group = service.saveGroup(group(null, "staff"));
        assertSame(fresh, service.findAuthorityById(fresh.getId()));
        assertSame(two, service.findAuthorityByName("WRITE"));
        assertEquals(List.of(five, two, fresh), service.findAllAuthorities());
        assertEquals(List.of(two, five, fresh), service.findAllAuthoritiesSortedById());
        service.addAuthorityToGroup(group, five);
        service.addAuthorityToGroup(group, two);
        // Deleting the two authorities likewise empties the group's authority list.
        service.deleteAuthority(five);
        service.deleteAuthority(2L);
        assertEquals(List.of(fresh), service.findAllAuthorities());
        assertTrue(service.findAuthoritiesOfGroup(group).isEmpty());
    }

    @Test
    void findsUsersByPartOfTheirNameAndByGroupName() {
        final Group admin = service.saveGroup(group(null, "admin"));
        final User ann = service.saveUser(user(null, "Annabel"));
        final User hanna = service.saveUser(user(null, "hanna"));
        final User bob = service.saveUser(user(null, "bob"));
        service.addGroupToUser(hanna, admin);
        service.addGroupToUser(bob, admin);
        // The user name matches any part of the name ignoring case, so ANN finds Annabel and
        // hanna. The group name also ignores case, and when both are given the same user must meet
        // both.
        assertEquals(List.of(ann, hanna), service.findUserByCriteria(criteria("ANN", null)));
        assertEquals(List.of(hanna, bob), service.findUserByCriteria(criteria(null, "Admin")));
        assertEquals(List.of(hanna), service.findUserByCriteria(criteria("ann", "admin")));
    }

    @Test
    void addsDeletesAndReplacesGroupsOfAUser() {
        final Group staff = service.saveGroup(group(null, "staff"));
        final Group admin = service.saveGroup(group(null, "admin"));
        final User user = service.saveUser(user(null, "ada"));
        service.addGroupToUser(user, staff);
        // Adding staff twice keeps one entry, and the list keeps the order of adding.
        service.addGroupToUser(user, staff);
        service.addGroupToUser(user, admin);
        assertEquals(List.of(staff, admin), service.findGroupOfUser(user));
        service.deleteGroupOfUser(user, staff);
        assertEquals(List.of(admin), service.findGroupOfUser(user.getId()));
        // Updating replaces every group the user had with the given one; an unknown user id gives
        // an empty list.
        service.updateGroupOfUser(user, staff);
        assertEquals(List.of(staff), service.findGroupOfUser(user.getId()));
        assertTrue(service.findGroupOfUser(99L).isEmpty());
    }

    @Test
    void addsGroupsToAUserByNameAndRefusesAnUnknownName() {
        final Group staff = service.saveGroup(group(null, "staff"));
        final Group admin = service.saveGroup(group(null, "admin"));
        final User user = service.saveUser(user(null, "ada"));
        service.addGroupToUser(user, staff);
        // Names ignore case, and the already held staff is not added twice.
        service.addGroupsToUser(user, new String[] {"STAFF", "admin"});
        assertEquals(List.of(staff, admin), user.getGroups());
        final User other = service.saveUser(user(null, "bob"));
        final IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> service.addGroupsToUser(other, new String[] {"staff", "nobody"}));
        assertTrue(e.getMessage().contains("nobody"));
        assertTrue(other.getGroups().isEmpty());
    }

    @Test
    void addsDeletesAndFindsAuthoritiesOfAGroup() {
        final Authority read = service.saveAuthority(authority(null, "read"));
        final Authority write = service.saveAuthority(authority(null, "write"));
        final Group group = service.saveGroup(group(null, "staff"));
        // Adding returns the same group, and a second add of read keeps one entry.
        assertSame(group, service.addAuthorityToGroup(group, read));
        service.addAuthorityToGroup(group, read);
        service.addAuthorityToGroup(group, write);
        assertEquals(List.of(read, write), service.findAuthoritiesOfGroup(group));
        service.deleteAuthorityOfGroup(group, read);
        assertEquals(List.of(write), service.findAuthoritiesOfGroup(group.getId()));
        // An unknown group id gives an empty list.
        assertTrue(service.findAuthoritiesOfGroup(99L).isEmpty());
    }

    @Test
    void addsAuthoritiesToAGroupByNameAndRefusesAnUnknownName() {
        final Authority read = service.saveAuthority(authority(null, "read"));
        final Authority write = service.saveAuthority(authority(null, "write"));
        final Group group = service.saveGroup(group(null, "staff"));
        service.addAuthorityToGroup(group, read);
        // Names ignore case, and the already held read is not added twice.
        service.addAuthoritiesToGroup(group, new String[] {"READ", "write"});
        assertEquals(List.of(read, write), group.getAuthorities());
        final Group other = service.saveGroup(group(null, "guest"));
        // An unknown name throws IllegalArgumentException naming it, and even the known read
        // listed before it is not added.
        final IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> service.addAuthoritiesToGroup(other, new String[] {"read", "nothing"}));
        assertTrue(e.getMessage().contains("nothing"));
        assertTrue(other.getAuthorities().isEmpty());
    }

    /**
     * A null id leaves the service to generate one on save.
     */
    private static User user(final Long id, final String name) {
        final User user = new User();
        user.setId(id);
        user.setUserName(name);
        return user;
    }

    private static Group group(final Long id, final String name) {
        final Group group = new Group();
        group.setId(id);
        group.setGroupName(name);
        return group;
    }

    private static Authority authority(final Long id, final String name) {
        final Authority authority = new Authority();
        authority.setId(id);
        authority.setAuthorityName(name);
        return authority;
    }

    private static SearchUserCriteria criteria(final String userName, final String groupName) {
        final SearchUserCriteria criteria = new SearchUserCriteria();
        criteria.setUserName(userName);
        criteria.setGroupName(groupName);
        return criteria;
    }
}
